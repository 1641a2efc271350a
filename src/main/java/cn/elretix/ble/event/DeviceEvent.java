/*
 * valueOf puts the device on one shared instance and returns it, replacing what earlier holders
 * see.
 */
package cn.elretix.ble.event;

import cn.elretix.ble.device.BaseDevice;

public class DeviceEvent {
    public BaseDevice device;

    private static final DeviceEvent DEFAULT = new DeviceEvent();

    public static DeviceEvent valueOf(BaseDevice device) {
        DEFAULT.device = device;
        return DEFAULT;
    }
}
