/*
 * Represents a body-scale device whose incoming data is decoded by the shared BodyScaleDataHelper
 * into this device's HardwareData. It replaces the read and service UUIDs but keeps BaseDevice's
 * write UUID.
 */
package cn.elretix.ble.device;

import android.bluetooth.BluetoothDevice;

import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.BodyScaleDataHelper;

public class BodyScaleDevice extends BaseDevice {
    public BodyScaleDevice(BluetoothDevice bluetoothDevice, String name, String companyName, String address, int type) {
        super(bluetoothDevice, name, companyName, address, type);
    }

    @Override
    public byte[] pkgData(String hexString) {
        return null;
    }

    @Override
    public String parseReceiveData(String data) {
        // The helper receives this device's own inherited record along with the raw data.
        return BodyScaleDataHelper.getInstance().parseRecData(getHardwareData(), data);
    }

    @Override
    public String getReadUUID() {
        return "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getServiceUUID() {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String parseControlEvent(ControlEvent message) {
        return null;
    }
}
