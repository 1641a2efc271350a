/*
 * Lazily builds one shared Bluetooth LE entry point. init must run first: it loads the device list
 * and, only when the system returns a Bluetooth service, sets the adapter, scanner and connection
 * controller, which otherwise stay null. The getters then hand out those objects, and the enable
 * checks go straight to the adapter.
 */
package cn.elretix.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import cn.elretix.ble.controller.DeviceController;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.scanner.IScanCompat;
import cn.elretix.ble.scanner.JBScanCompat;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleManager {

    private static BleManager instance;
    private DeviceController deviceController;
    private BluetoothAdapter bluetoothAdapter;
    private JBScanCompat jbScanCompat;


    /**
     * Double-checked creation: the locked second check keeps two racing first calls from building
     * two instances.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null)
                    instance = new BleManager();
            }
        }
        return instance;

    }

    private BleManager() {

    }

    /**
     * The device list is loaded before the Bluetooth service lookup, so it is loaded even when
     * that service is missing.
     */
    public void init(Context context) {
        DeviceInfoManager.getInstance().initDeviceList(context);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            jbScanCompat = new JBScanCompat(context);
            deviceController = new DeviceController(context);
        }
    }

    /**
     * Needs init to have found the Bluetooth service; otherwise the controller is null and this
     * call throws NullPointerException.
     */
    public BaseDevice getCurDevice() {
        return getDeviceController().getCurDevice();
    }

    public DeviceController getDeviceController() {
        return deviceController;
    }


    public IScanCompat getScanCompat() {
        return jbScanCompat;
    }


    public boolean isBleEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * False without an adapter; otherwise the result of the adapter's enable request.
     */
    public boolean openBle() {
        return bluetoothAdapter != null && bluetoothAdapter.enable();
    }
}
