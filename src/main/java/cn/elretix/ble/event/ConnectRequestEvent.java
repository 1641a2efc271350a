/*
 * Carries a device and a connect flag as public mutable fields.
 */
package cn.elretix.ble.event;

import cn.elretix.ble.device.BaseDevice;

public class ConnectRequestEvent {
    public BaseDevice device;
    public boolean connect;
}
