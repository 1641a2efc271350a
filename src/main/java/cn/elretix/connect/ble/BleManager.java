/*
 * Runs BLE scanning, connecting and command writing on the default Bluetooth adapter. Each scan
 * result whose address TypeUtil.getDeviceType rates above zero is posted once per scan as a
 * SearchDeviceEvent. Connections are kept in a map by address, each a RunningDevice driven by a
 * MyBluetoothGattCallback. A connect leads to service discovery, which gives the device its reader
 * and writer characteristics and starts its handling; notifications are turned into hex and passed
 * to handleCmd. controlDevice looks up the device by address and picks the command encoder from
 * the event type.
 */
package cn.elretix.connect.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.elretix.connect.ble.cmd.CmdA2;
import cn.elretix.connect.ble.cmd.CmdA3;
import cn.elretix.connect.ble.cmd.CmdB1;
import cn.elretix.connect.ble.devices.RunningDevice;
import cn.elretix.connect.ble.events.DeviceInfoEvent;
import cn.elretix.connect.ble.events.SearchDeviceEvent;
import cn.elretix.device.data.ControlDeviceEvent;
import cn.elretix.device.util.StringUtil;
import cn.elretix.device.util.TypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleManager implements IConnect, BluetoothAdapter.LeScanCallback {

    private Context context = null;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Maps address to its device; entries are added in connectDevice and removed when the link
     * drops.
     */
    private HashMap<String, IDevice> connections = new HashMap<String, IDevice>();

    public BleManager(Context context) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }


    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Skips devices already listed, checked both by object and by address string, so each
        // address is posted at most once until the list is cleared.
        if (!devices.contains(device) && !isContains(device.getAddress())) {
            Log.i("sodatest", "onLeScan***" + device.getAddress());
            if (TypeUtil.getDeviceType(device.getAddress()) > 0) {
                devices.add(device);
                SearchDeviceEvent sde = new SearchDeviceEvent();
                sde.address = device.getAddress();
                sde.name = device.getName();
                EventBus.getDefault().post(sde);
            }
        }
    }

    /**
     * Devices found in the current scan; cleared by searchDevice, stopSearch and link loss.
     */
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();

    private boolean isContains(String address) {
        for (BluetoothDevice device : devices) {
            if (device.getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Time of the last accepted service discovery, shared by every callback of this manager.
     */
    private long offTime = 0;

    @Override
    public void searchDevice() {
        devices.clear();
        bluetoothAdapter.startLeScan(this);
    }

    @Override
    public void stopSearch() {
        devices.clear();
        bluetoothAdapter.stopLeScan(this);
    }

    @Override
    public void connectDevice(String address) {
        Log.i("sodatest", "connectDevice***" + address);
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

        IDevice connection = null;

        // A new address gets a fresh RunningDevice. The static IDevice.gattCallback is replaced by a
        // callback for this address's device, which connectGatt uses.
        if (connections.get(address) == null) {
            connection = new RunningDevice();
            connections.put(address, connection);
        } else {
            connection = connections.get(address);
        }
        // The gatt stored here is replaced by the callback's own gatt once STATE_CONNECTED
        // arrives.
        IDevice.gattCallback = new MyBluetoothGattCallback(connection);
        //此处关闭自动连接了
        connection.setBluetoothGatt(device.connectGatt(context, false, IDevice.gattCallback));
    }

    @Override
    public void disconnectDevice(String address) {
        IDevice connection = connections.get(address);
        if (connection != null) {
            // Only starts the disconnect; close, map removal and the rescan happen in the
            // STATE_DISCONNECTED callback. Unknown addresses do nothing.
            connection.getBluetoothGatt().disconnect();
        }
    }

    public void controlDevice(ControlDeviceEvent event) {
        //参照a3
        //控制指令
        Log.i("sodatest", "controlDevice**");
        IDevice connection = connections.get(event.address);
        // A negative type is encoded by CmdA3, NAME or ADDRESS by CmdB1, and any other type by
        // CmdA2, which also reads the device's stored DeviceInfoEvent.
        if (event.type < 0) {
            connection.writeCmd(CmdA3.parse(event));
        } else if (event.type == TypeUtil.NAME || event.type == TypeUtil.ADDRESS) {
            connection.writeCmd(CmdB1.parse(event));
        } else {
            connection.writeCmd(CmdA2.parse(connection.getEvent(), event));
        }
    }

    /**
     * One instance is made per connectDevice call and is bound to that IDevice; as an inner class
     * it shares devices, connections and offTime with the manager.
     */
    public class MyBluetoothGattCallback extends BluetoothGattCallback {
        private IDevice device;

        public MyBluetoothGattCallback(IDevice device) {
            this.device = device;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.i("sodatest", "onConnectionStateChange***" + newState);
            switch (newState) {
                //0连接断开
                case BluetoothProfile.STATE_DISCONNECTED:
                    // On link loss an empty DeviceInfoEvent is posted. The gatt is closed, the
                    // entry is dropped by the link's address, and scanning restarts with a cleared
                    // list so the device can be found again.
                    DeviceInfoEvent death = new DeviceInfoEvent();
                    EventBus.getDefault().post(death);
                    gatt.close();
                    devices.clear();
                    //移除这项
                    connections.remove(gatt.getDevice().getAddress());
                    searchDevice();
                    break;
                //连接成功
                case BluetoothProfile.STATE_CONNECTED:
                    // Discovery is started here; its result arrives in onServicesDiscovered.
                    device.setBluetoothGatt(gatt);
                    gatt.discoverServices();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            //强制降低指令频率
            long now = System.currentTimeMillis();
            // Discoveries less than 50 ms after the last accepted one are dropped: one at t=1000
            // is taken, one at t=1030 is ignored, and one at t=1060 is taken. Because offTime
            // belongs to the manager, this holds across all devices.
            if (now - offTime > 50) {
                offTime = now;
                Log.i("sodatest", "onServicesDiscovered***" + status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // The service and both characteristics are looked up from the UUID strings the
                    // IDevice subclass supplies.
                    BluetoothGattService service = gatt.getService(UUID.fromString(device.getServiceUUID()));
                    BluetoothGattCharacteristic reader = service.getCharacteristic(UUID.fromString(device.getReadUUID()));
                    BluetoothGattCharacteristic writer = service.getCharacteristic(UUID.fromString(device.getWriteUUID()));
                    Log.i("sodatest","reader***"+reader);
                    Log.i("sodatest","writer***"+writer);


                    device.setReader(reader);
                    device.setWriter(writer);

                    // Must follow setReader and setWriter, since startHandle enables notifications
                    // on the reader and starts periodic writes through the writer.
                    device.startHandle(gatt.getDevice().getName(), gatt.getDevice().getAddress());
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(bluetoothGatt, characteristic);
            // The raw notification bytes become a hex string, which handleCmd splits into type and
            // values.
            String successCallBack = StringUtil.bytesToHexString(characteristic.getValue());
            device.handleCmd(successCallBack);
        }
    }
}
