/*
 * Contract for a controller that opens a connection to a given Bluetooth device.
 */
package cn.elretix.ble.controller;

import android.bluetooth.BluetoothDevice;

public interface IDeviceController {

    void connect(BluetoothDevice device);

}
