/*
 * Represents a fitness device that keeps BaseDevice's UUIDs and delegates packet building, receive
 * parsing and control-command translation to the FitnessDataController singleton.
 */
package cn.elretix.ble.device;

import android.bluetooth.BluetoothDevice;

import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.FitnessDataController;

public class FitnessDevice extends BaseDevice {

    public FitnessDevice(BluetoothDevice bluetoothDevice, String name, String deviceCompany, String address, int type) {
        super(bluetoothDevice, name, deviceCompany, address, type);
        // Passes this instance to the shared controller during construction, before any delegated
        // call can be made on it.
        FitnessDataController.getInstance().initDevice(this);
    }

    @Override
    public byte[] pkgData(String data) {
        return FitnessDataController.getInstance().pkgData(data);
    }

    @Override
    public String parseReceiveData(String data) {
        return FitnessDataController.getInstance().parseReceiveData(data);
    }

    @Override
    public String parseControlEvent(ControlEvent message) {
        return FitnessDataController.getInstance().parseSendData(message);
    }
}
