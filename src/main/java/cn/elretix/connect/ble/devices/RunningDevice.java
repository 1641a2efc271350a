/*
 * Supplies fixed UUID strings for one GATT service and its read and write characteristics by
 * overriding the three IDevice getters, each of which returns its matching constant unchanged.
 */
package cn.elretix.connect.ble.devices;

import cn.elretix.connect.ble.IDevice;

public class RunningDevice extends IDevice {

    public static final String RUNNING_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";
    public static final String RUNNING_READ = "0000fec8-0000-1000-8000-00805f9b34fb";
    public static final String RUNNING_WRITE = "0000fec7-0000-1000-8000-00805f9b34fb";

    @Override
    public String getServiceUUID() {
        return RUNNING_SERVICE;
    }

    @Override
    public String getReadUUID() {
        return RUNNING_READ;
    }

    @Override
    public String getWriteUUID() {
        return RUNNING_WRITE;
    }

}
