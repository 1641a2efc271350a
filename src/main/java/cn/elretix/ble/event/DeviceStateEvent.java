/*
 * valueOf puts the state on one shared instance and returns it, replacing what earlier holders
 * see.
 */
package cn.elretix.ble.event;

import cn.elretix.ble.state.State;

public class DeviceStateEvent {
    public State state;

    private static final DeviceStateEvent deviceEvent = new DeviceStateEvent();

    public static DeviceStateEvent valueOf(State state) {
        deviceEvent.state = state;
        return deviceEvent;
    }
}
