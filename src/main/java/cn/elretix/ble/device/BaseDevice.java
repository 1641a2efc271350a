/*
 * Holds the identity and state shared by every device type: the Android BluetoothDevice, the
 * advertised name, the company, the MAC address, a type code from DeviceInfoManager, the RSSI, a
 * State and a HardwareData record. Subclasses supply packet building and parsing. This base
 * supplies default GATT service, read and write UUIDs, which some subclasses replace, and
 * type-driven helpers for a device ID, a display unit and whether the device accepts control
 * commands.
 */
package cn.elretix.ble.device;

import android.bluetooth.BluetoothDevice;

import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.state.State;

public abstract class BaseDevice implements IDevice {
    private BluetoothDevice bluetoothDevice;

    /**
     * Stays 0 until setRssi is first called.
     */
    private int rssi;

    private String deviceName;
    private String deviceCompany;

    private String address;
    private int deviceType;

    /**
     * Set to HardwareData.getDefault() in the constructor; BodyScaleDevice passes this record to
     * its parser.
     */
    private HardwareData hardwareData;

    /**
     * Null until setState is first called.
     */
    private State state;

    public BaseDevice(BluetoothDevice bluetoothDevice, String name, String deviceCompany, String address, int type) {
        this.bluetoothDevice = bluetoothDevice;
        this.deviceName = name;
        this.deviceCompany = deviceCompany;
        this.address = address;
        this.deviceType = type;
        hardwareData = HardwareData.getDefault();
    }

    /**
     * initDeviceList must have run first, because the type lookup scans the list it fills. For
     * address AA:F1:01:02:03:04, name X and a matching nameUs of N, the ID is N_AA_AAF101020304_X.
     * If no entry matches the type, Java string concatenation inserts the text null.
     */
    public String getDeviceId() {
        return DeviceInfoManager.getInstance().getDeviceTypeUsName(deviceType) + "_" + address.split(":")[0] + "_" + address.replaceAll(":", "") + "_" + deviceName;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setState(State state) {
        this.state = state;
    }

    public HardwareData getHardwareData() {
        return hardwareData;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCompany() {
        return deviceCompany;
    }

    public State getState() {
        return state;
    }

    /**
     * These default UUIDs apply unless a subclass overrides them, as LjjDevice and BodyScaleDevice
     * do.
     */
    public String getReadUUID() {
        return "0000fec8-0000-1000-8000-00805f9b34fb";
    }

    public String getServiceUUID() {
        return "0000fee7-0000-1000-8000-00805f9b34fb";
    }

    public String getWriteUUID() {
        return "0000fec7-0000-1000-8000-00805f9b34fb";
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Types not listed here, such as TIZHONGCHENG or SHOUHUAN, fall through to the default and get
     * km.
     */
    public String getUnit(){
        switch (deviceType){
            case DeviceInfoManager.DANCHE:
            case DeviceInfoManager.PAOBUJI:
            case DeviceInfoManager.HUACHUANJI:
            case DeviceInfoManager.JIANSHENCHE:
            case DeviceInfoManager.ZOUBUJI:
            case DeviceInfoManager.TUOYUANJI:
                return "km";
            case DeviceInfoManager.YALING:
            case DeviceInfoManager.JIANFUJI:
            case DeviceInfoManager.TIAOSHENG:
            case DeviceInfoManager.TABUJI:
            case DeviceInfoManager.TUOYUANJI_MINI:
            case DeviceInfoManager.PAXINGJI:
            case DeviceInfoManager.JIANFULUN:
                return "次";
            case DeviceInfoManager.SUSHENJI:
                return "kcal";
            default:
                return "km";
        }
    }

    /**
     * True for exactly six type codes; every other type, unknown ones included, gives false.
     */
    public boolean controlAble(){
        return deviceType == DeviceInfoManager.DANCHE
                || deviceType == DeviceInfoManager.JIANSHENCHE
                || deviceType == DeviceInfoManager.PAOBUJI
                || deviceType == DeviceInfoManager.SUSHENJI
                || deviceType == DeviceInfoManager.TUOYUANJI
                || deviceType == DeviceInfoManager.TUOYUANJI_MINI;
    }
}
