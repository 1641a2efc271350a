/*
 * Declares what the BLE layer needs from a device: identity and state getters, the GATT UUIDs to
 * use, and three conversions between raw data and commands.
 */
package cn.elretix.ble.device;

import android.bluetooth.BluetoothDevice;

import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.state.State;

public interface IDevice {
    HardwareData getHardwareData();

    String getAddress();

    int getRssi();

    String getDeviceName();

    State getState();

    String getWriteUUID();

    String getReadUUID();

    String getServiceUUID();

    String getDeviceCompany();

    BluetoothDevice getBluetoothDevice();

    byte[] pkgData(String hexString);

    String parseReceiveData(String data);

    String parseControlEvent(ControlEvent message);
}
