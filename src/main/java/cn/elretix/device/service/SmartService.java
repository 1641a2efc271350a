/*
 * Bound Android service that runs BLE low-energy scans and keeps devices in two sets. onLeScan
 * puts each new device whose address maps to a known type into scanList, records its position in
 * scanMap, and passes the list to the registered callback. scan2connected moves a device into
 * connectedMap and renumbers the positions. A connected device seen again in a scan goes back to
 * the scan list. Clients bind to get SamrtBinder, whose getService returns this instance, and call
 * setScanCallback before scan to hear about results.
 */
package cn.elretix.device.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.elretix.device.SmartDevice;
import cn.elretix.device.util.TypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SmartService extends Service implements BluetoothAdapter.LeScanCallback{
    private SmartService mSmartService;
    /**
     * Maps an address to its position in scanList. Each stored position must match the list;
     * scan2connected keeps this true by shifting later entries down.
     */
    private Map<String, Integer> scanMap;
    /**
     * Devices moved out of the scan results by scan2connected, keyed by address.
     */
    private Map<String,SmartDevice> connectedMap;
    private List<SmartDevice> scanList;
    private BluetoothAdapter mBluetoothAdapter;
    private ScanSmartDeviceCallback mCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved so the binder can hand this instance to clients.
        mSmartService = this;
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        scanList = new LinkedList<>();
        scanMap = new HashMap<>(10);
        connectedMap = new HashMap<>(10);
    }

    public void setScanCallback(ScanSmartDeviceCallback callback){
        mCallback = callback;
    }

    public void scan() {
        Log.i("sodatest", "scan***");
        // Clearing first means devices already reported are added again as the new scan finds
        // them.
        clearScan();
        mBluetoothAdapter.startLeScan(this);
        Log.i("sodatest", "scan***");
    }

    public void clearScan(){
        scanList.clear();
        scanMap.clear();
    }

    public void stopScan() {
        Log.i("sodatest","stopScan***");
        // Results stay in scanList until the next scan or clearScan.
        mBluetoothAdapter.stopLeScan(this);
    }

    public SmartDevice getSmartDevice(String address) {
        // Throws NullPointerException when the address is not in the scan results, because the
        // null Integer is unboxed.
        return scanList.get(scanMap.get(address));
    }


    /**
     * Returns the first match in HashMap order, so which device is returned is unspecified when
     * several share deviceType.
     */
    public SmartDevice getConnectedDevice(int deviceType){
        Log.i("sodatest", "getConnectedDevice***"+deviceType+"**"+connectedMap.size());
        for(String address : connectedMap.keySet()){
            if(deviceType == TypeUtil.getDeviceType(address)){
                return connectedMap.get(address);
            }
        }
        return null;
    }
    public boolean isDeviceConnected(){
        return connectedMap != null && connectedMap.size() > 0;
    }

    /**
     * Collects every connected device of that type in HashMap order; the list is empty when none
     * match.
     */
    public List<SmartDevice> getConnectedDevices(int deviceType){
        List<SmartDevice> list = new ArrayList<>();
        for(String address : connectedMap.keySet()){
            if(deviceType == TypeUtil.getDeviceType(address)){
                list.add(connectedMap.get(address));
            }
        }
        return list;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {

        // Each bind gets a new binder, and every one returns the same service instance.
        return new SamrtBinder();
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {

        // Only addresses not yet listed whose second octet maps to a known type (getDeviceType
        // above 0) are taken. Repeat reports of the same device are ignored until it leaves
        // scanMap.
        if(scanMap.get(bluetoothDevice.getAddress()) == null && TypeUtil.getDeviceType(bluetoothDevice.getAddress()) > 0 ) {
            Log.i("sodatest","onLeScan***"+bluetoothDevice.getAddress());
            SmartDevice smartDevice;

            // A connected device that shows up in a scan is treated as disconnected: its flag is
            // cleared, it leaves connectedMap, and the same object is reused in the scan list.
            if(connectedMap.get(bluetoothDevice.getAddress()) != null){
                smartDevice = connectedMap.get(bluetoothDevice.getAddress());
                smartDevice.getHardwareData().connected = false;
                connectedMap.remove(smartDevice.getAddress());
            }else {
                smartDevice = new SmartDevice(this,bluetoothDevice);
            }
            // Appending at size keeps the stored index equal to the position, e.g. the third
            // device found is stored as 2.
            int size = scanList.size();

            scanMap.put(bluetoothDevice.getAddress(), size);

            scanList.add(size,smartDevice);

            if(mCallback != null) {
                // The callback receives scanList itself, not a copy.
                mCallback.onResultChanged(scanList);
            }
        }

    }

    public void scan2connected(SmartDevice device){
        // i is a primitive int, so remove picks the index overload and not remove(Object). The
        // device must be in scanMap, or the unboxing throws NullPointerException.
        int i = scanMap.get(device.getAddress());
        scanList.remove(i);
        scanMap.remove(device.getAddress());
        // keep the stored list positions in step with the shortened list
        for(Map.Entry<String, Integer> entry : scanMap.entrySet()){
            // With a=0, b=1, c=2, moving b removes index 1, so c becomes 1 and a is untouched.
            if(entry.getValue() > i){
                entry.setValue(entry.getValue() - 1);
            }
        }
        connectedMap.put(device.getAddress(),device);
    }

    public void connected2scan(SmartDevice device){
        // The device only leaves connectedMap. It is not in scanMap either, so the next onLeScan
        // report of it adds it back to the scan list.
        connectedMap.remove(device.getAddress());
    }

    /**
     * Called from onLeScan each time a new device is added.
     */
    public interface ScanSmartDeviceCallback{
        void onResultChanged(List<SmartDevice> list);
    }

    public class SamrtBinder extends Binder{
        public SmartService getService() {

            return mSmartService;
        }
    }
}
