/*
 * Runs a BLE scan through the BluetoothAdapter.LeScanCallback API and turns advertisements from
 * recognised devices into BaseDevice objects. startScan clears earlier results and posts scanRun
 * on the main looper after one second. scanRun stops any running scan and then calls startLeScan
 * with the inner callback. The callback keeps a map keyed by device address, so each device is
 * built once per scan. Each new device is appended to a shared list, and the whole list goes to
 * the caller's ScanCallback. The constructor must obtain a BluetoothManager, because scanRun and
 * stopScan use the adapter it sets.
 */
package cn.elretix.ble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.elretix.ble.callback.ScanCallback;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.BodyScaleDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.Logger;
import cn.elretix.ble.utils.StringUtil;
import cn.elretix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class JBScanCompat implements IScanCompat {
    /**
     * Set by startScan before scanRun is posted, so it is in place before any onLeScan call.
     */
    private ScanCallback scanCallback;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Keyed by device address; used only to skip devices already reported in this scan.
     */
    private HashMap<String, BaseDevice> deviceHashMap = new HashMap<>();
    /**
     * Every device found in this scan, in discovery order; the same list instance is passed on
     * each callback.
     */
    private List<BaseDevice> devices = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private JBScanCallback jbScanCallback;
    /**
     * Calling stopScan first ends a scan still running with the same callback, so a restart does
     * not overlap it.
     */
    private Runnable scanRun = new Runnable() {
        @Override
        public void run() {
            stopScan();
            bluetoothAdapter.startLeScan(jbScanCallback);
        }
    };

    public JBScanCompat(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            jbScanCallback = new JBScanCallback();
        }
    }

    @Override
    public void startScan(ScanCallback scanCallback) {
        deviceHashMap.clear();
        devices.clear();
        this.scanCallback = scanCallback;

        // Clearing all pending posts means repeated startScan calls within the second lead to a
        // single scan start.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(scanRun, 1000);
    }

    /**
     * Also drops a start still pending from startScan.
     */
    @Override
    public void stopScan() {
        handler.removeCallbacks(scanRun);
        bluetoothAdapter.cancelDiscovery();
        bluetoothAdapter.stopLeScan(jbScanCallback);
    }

    class JBScanCallback implements BluetoothAdapter.LeScanCallback {

        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            BaseDevice device = null;
            // Only the first advertisement from an address is classified. Devices that match no
            // rule are not recorded, so their next advertisement is classified again.
            if (!deviceHashMap.containsKey(bluetoothDevice.getAddress())) {
                int deviceType = DeviceInfoManager.getInstance().getDeviceType(bluetoothDevice.getAddress());
                String scanRecordStr = StringUtil.bytesToHexString(scanRecord);
                // An empty record is dropped before any device is built, and the address stays
                // unrecorded.
                if (TextUtils.isEmpty(scanRecordStr)) {
                    return;
                }
                // The company name is looked up by the first octet of the address, e.g. "AB" from
                // "AB:12:…".
                String companyName = DeviceInfoManager.getInstance().getCompanyName(bluetoothDevice.getAddress().split(":")[0]);
                // The checks run in order and the first match wins. A typed device whose record
                // holds the marker string becomes a FitnessDevice even if its name would match a
                // later rule.
                if (deviceType > 0 && scanRecordStr.contains("0600fe0101")) {
                    device = new FitnessDevice(bluetoothDevice, bluetoothDevice.getName(),
                            companyName, bluetoothDevice.getAddress(), deviceType);
                } else if ("00:00:00:00:F0:00".equals(bluetoothDevice.getAddress())) {
                    device = new FitnessDevice(bluetoothDevice, bluetoothDevice.getName(),
                            companyName, bluetoothDevice.getAddress(), DeviceInfoManager.TIAOSHENG);
                } else if ("eslinker".equalsIgnoreCase(bluetoothDevice.getName()) || "eslinkerex".equalsIgnoreCase(bluetoothDevice.getName())) {
                    // These two names, compared ignoring case, get a fixed company name rather
                    // than the looked-up one.
                    device = new LjjDevice(bluetoothDevice, bluetoothDevice.getName(),
                            "示例公司", bluetoothDevice.getAddress(), deviceType);
                    Logger.logE(GsonUtils.toJson(device));
                } else if (!TextUtils.isEmpty(bluetoothDevice.getName()) && bluetoothDevice.getName().contains("Body-Scale")) {
                    device = new BodyScaleDevice(bluetoothDevice, bluetoothDevice.getName(),
                            companyName, bluetoothDevice.getAddress(), DeviceInfoManager.TIZHONGCHENG);
                }
                // The caller gets the full cumulative list each time a new device is added, not
                // just the new entry.
                if (device != null) {
                    device.setRssi(rssi);
                    deviceHashMap.put(bluetoothDevice.getAddress(), device);
                    devices.add(device);
                    scanCallback.scanResult(devices);
                }
            }
        }
    }
}
