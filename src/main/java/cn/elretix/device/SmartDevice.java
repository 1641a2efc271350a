/*
 * Wraps one BLE device as a GATT callback and drives it through connection, service discovery,
 * incoming notifications and outgoing control commands. connect() starts a GATT connection. Its
 * state changes register the device with SmartService, create a HardwareDataHandler once and
 * trigger discovery. Discovery hands the read and write characteristics to that handler, which
 * then receives every notification. App requests update AppData and schedule a CONTROL message
 * that turns it into an A2 command, followed a second later by CHECK, which reopens writes. All
 * Handler work runs on the main looper, so listeners are always notified on the main thread.
 */
package cn.elretix.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.elretix.connect.ble.events.DeviceInfoEvent;
import cn.elretix.device.data.AppData;
import cn.elretix.device.data.HardwareData;
import cn.elretix.device.handler.CmdHandler;
import cn.elretix.device.handler.HardwareDataHandler;
import cn.elretix.device.service.SmartService;
import cn.elretix.device.util.CheckUtil;
import cn.elretix.device.util.StringUtil;
import cn.elretix.device.util.TypeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SmartDevice extends BluetoothGattCallback implements Handler
        .Callback {

    /**
     * Message codes handled in handleMessage: CONTROL builds and writes the pending command, CHECK
     * reopens writes afterwards, and CALLBACK rechecks the data and notifies listeners.
     */
    private static final int CHECK = 1;
    private static final int CONTROL = 2;
    private static final int CALLBACK = 3;
    /**
     * Used twice per request: as the debounce delay before CONTROL and as the wait between CONTROL
     * and CHECK, so a debounced request keeps canWrite false for about 2000 ms after the last
     * call.
     */
    private static final int CHECK_TIME = 1000;//ms

    private BluetoothDevice mBluetoothDevice;
    /**
     * Stored only when a connected state arrives; connect() and the disconnected callback close
     * it.
     */
    private BluetoothGatt mBluetoothGatt;
    private SmartService mSmartService;
    /**
     * Bound to the main looper with this object as callback, so every CHECK, CONTROL and CALLBACK
     * runs on the main thread even when posted from GATT callback threads.
     */
    private Handler mHandler;
    private HardwareData mHardwareData;
    /**
     * Created on the first connected callback and reused on reconnects; every control path
     * dereferences it, so controls require that a connection has been reported first.
     */
    private HardwareDataHandler mHardwareDataHandler;
    /**
     * Targets requested by the app; its type field tells parseA2 which command to build, and
     * canWrite stays false while a debounced control is pending.
     */
    private AppData mAppData;
    private CheckUtil mCheckUtil;
    private List<SmartDeviceDataChangedListener> mListeners;

    /**
     * Seeds both data objects with the device address, and the hardware side also with the
     * advertised name, before any connection exists.
     */
    public SmartDevice(SmartService service, BluetoothDevice device) {
        mSmartService = service;
        this.mBluetoothDevice = device;
        mListeners = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper(), this);
        mCheckUtil = new CheckUtil();
        mAppData = new AppData();
        mAppData.address = mBluetoothDevice.getAddress();
        mHardwareData = new HardwareData();
        mHardwareData.ble_name = mBluetoothDevice.getName();
        mHardwareData.address = mBluetoothDevice.getAddress();
    }

    /**
     * Closes any earlier GATT so that only one connection uses this callback, then connects
     * directly with autoConnect false; the new GATT object is kept only once
     * onConnectionStateChange reports it connected.
     */
    public void connect() {
        Log.i("sodatest", "connect***" + getAddress());
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        mBluetoothDevice.connectGatt(mSmartService, false, this);
    }

    /**
     * Moves the device back to the service's scan side first; the GATT is only asked to disconnect
     * here and is closed later in the disconnected callback.
     */
    public void disconnect() {
        Log.i("sodatest", "disconnect***" + getAddress());
        mSmartService.connected2scan(this);
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    public void controlDevice(CmdHandler.ControlCmd controlCmd) {
        controlDeviceParse(controlCmd, false);
    }

    public void controlDeviceNow(CmdHandler.ControlCmd controlCmd) {
        controlDeviceParse(controlCmd, true);
    }

    /**
     * Routes a request: a negative type writes the fixed A3 command at once, NAME and ADDRESS
     * write a B1 command at once, and every other type is applied to AppData and sent later as A2.
     * Nothing happens while the handler has no command parser.
     */
    private void controlDeviceParse(CmdHandler.ControlCmd controlCmd, boolean now) {
        Log.i("sodatest", "controlDevice**" + controlCmd.type);
        if (mHardwareDataHandler.getCmdHandler() != null) {
            if (controlCmd.type < 0) {
                mHardwareDataHandler.writeCmd(mHardwareDataHandler.getCmdHandler().parseA3());
            } else if (controlCmd.type == TypeUtil.NAME || controlCmd.type == TypeUtil.ADDRESS) {
                mHardwareDataHandler
                        .writeCmd(mHardwareDataHandler.getCmdHandler().parseB1(controlCmd));
            } else {
                if (now) {
                    controlNow(controlCmd);
                } else {
                    // Blocks writes and notifies listeners right away, so they see the requested
                    // AppData value before the A2 command is sent.
                    mAppData.canWrite = false;
                    control(controlCmd);
                    onDataChanged();
                }
            }
        }
    }

    /**
     * Restarting the CONTROL timer collapses bursts: three speed changes 300 ms apart produce one
     * A2 write about 1000 ms after the last, built from the latest AppData.
     */
    private void control(CmdHandler.ControlCmd controlCmd) {
        controlParse(controlCmd);
        mHandler.removeMessages(CONTROL);
        mHandler.sendEmptyMessageDelayed(CONTROL, CHECK_TIME);
    }

    /**
     * Sends without the debounce and without clearing canWrite; a delayed CONTROL that is already
     * queued is not removed and still fires.
     */
    private void controlNow(CmdHandler.ControlCmd controlCmd) {
        controlParse(controlCmd);
        mHandler.sendEmptyMessage(CONTROL);
    }

    /**
     * Countdown types clear every current value, then start the matching current value at the
     * target: a distance target of 3.0 also becomes curDistance 3.0 while the other current values
     * read zero.
     */
    private void controlParse(CmdHandler.ControlCmd controlCmd) {
        switch (controlCmd.type) {
            case TypeUtil.TIMEDOWN:
                mAppData.downTime = StringUtil.getTimeStr((int) controlCmd.value);
                resetData(mAppData);
                mAppData.curTime = mAppData.downTime;
                break;
            case TypeUtil.DISTANCEDOWN:
                mAppData.downDistance = controlCmd.value;
                resetData(mAppData);
                mAppData.curDistance = mAppData.downDistance;
                break;
            case TypeUtil.CALORIEDOWN:
                mAppData.downCalorie = controlCmd.value;
                resetData(mAppData);
                mAppData.curCalorie = mAppData.downCalorie;
                break;
            case TypeUtil.COUNTDOWN:
                mAppData.downCount = (int) controlCmd.value;
                resetData(mAppData);
                mAppData.curCount = mAppData.downCount;
                break;
            case TypeUtil.SLOPE:
                mAppData.curSlope = (int) controlCmd.value;
                break;
            case TypeUtil.SPEED:
                mAppData.curSpeed = controlCmd.value;
                break;
            case TypeUtil.PROGRAM:
                // Program time arrives as a string in value1; parseA2 later reads it as a decimal
                // integer.
                mAppData.downTime = controlCmd.value1;//time
                mAppData.curProgram = (int) controlCmd.value;
                break;
            case TypeUtil.DAMP:
                mAppData.curDamp = (int) controlCmd.value;
                break;
            case TypeUtil.MODEL:
                // Stored as a two-digit hex string, the same form the device reports in
                // HardwareData.curModel and that parseA2 sends as the model field.
                mAppData.curModel = StringUtil.parse10to16L2((int) controlCmd.value);
                break;
        }
        // Set for every request, including types with no case above; parseA2 chooses by it and
        // resets it to -1 after building a command.
        mAppData.type = controlCmd.type;
    }

    public boolean isConnected() {
        return mHardwareData.connected;
    }

    public HardwareData getHardwareData() {
        return mHardwareData;
    }

    public AppData getAppData() {
        return mAppData;
    }

    public String getAddress() {
        return mBluetoothDevice.getAddress();
    }

    public int getType() {
        return TypeUtil.getDeviceType(getAddress());
    }

    public boolean isRunning() {
        return TypeUtil.isRunning(mAppData.curModel);
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public void addDataListener(SmartDeviceDataChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeDataListener(SmartDeviceDataChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Posts instead of calling listeners directly, so it can be called from any thread, including
     * the GATT callbacks.
     */
    public void onDataChanged() {
        mHandler.sendEmptyMessage(CALLBACK);
    }

    /**
     * Posts a DeviceInfoEvent for every state change; states other than connected and disconnected
     * leave its connected field unset.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        Log.i("sodatest", "onConnectionStateChange***" + newState);
        DeviceInfoEvent event = new DeviceInfoEvent();
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                event.connected = true;
                mBluetoothGatt = gatt;
                mHardwareData.connected = true;
                // Only the first connection creates the handler and moves the device to the
                // service's connected side; reconnects reuse both.
                if (mHardwareDataHandler == null) {
                    mHardwareDataHandler = new HardwareDataHandler(this);
                    mSmartService.scan2connected(this);
                }
                gatt.discoverServices();
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                // The callback's GATT and the stored one are both closed, since the stored one is
                // not replaced until a connected state arrives.
                if (gatt != null) {
                    gatt.close();
                }
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.close();
                }
                mSmartService.clearScan();
                event.connected = false;
                mHardwareData.connected = false;
                mSmartService.connected2scan(this);
                break;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Looks up the service and both characteristics with the UUIDs the handler supplies, then
     * starts the handler with the device name and address; a failed discovery does nothing
     * further.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Log.i("sodatest", "onServicesDiscovered***" + status);
        gatt.getServices();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BluetoothGattService bluetoothGattService = gatt.getService(UUID.fromString
                    (mHardwareDataHandler.getServiceUUID()));
            BluetoothGattCharacteristic reader = bluetoothGattService.getCharacteristic(UUID
                    .fromString(mHardwareDataHandler.getReadUUID()));
            BluetoothGattCharacteristic writer = bluetoothGattService.getCharacteristic(UUID
                    .fromString(mHardwareDataHandler.getWriteUUID()));
            mHardwareDataHandler.setReader(reader);
            mHardwareDataHandler.setWriter(writer);
            mHardwareDataHandler.startHandle(gatt.getDevice().getName(), gatt.getDevice()
                    .getAddress());
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic
            characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Every notification reaches the handler as a hex string of its raw bytes, on the GATT
        // callback thread.
        String cmd = StringUtil.bytesToHexString(characteristic.getValue());
        mHardwareDataHandler.handleCmd(cmd);
    }

    /**
     * Returning false lets Handler.handleMessage also run, per the Handler.Callback contract.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CHECK:
                // Reached CHECK_TIME after the last CONTROL, this reopens writes that
                // controlDeviceParse closed.
                mAppData.canWrite = true;
                mCheckUtil.checkAll(mAppData, mHardwareData);
                break;
            case CALLBACK:
                mCheckUtil.checkAll(mAppData, mHardwareData);
                for (SmartDeviceDataChangedListener listener : mListeners) {
                    listener.onDataChanged(mAppData, mHardwareData);
                }
                break;
            case CONTROL:
                // parseA2 returns null for types without an A2 form; CHECK is still rescheduled,
                // so canWrite is restored either way.
                String cmd = mHardwareDataHandler.getCmdHandler().parseA2(mAppData,
                        mHardwareData);
                if (cmd != null) {
                    mHardwareDataHandler.writeCmd(cmd);
                }
                mHandler.removeMessages(CHECK);
                mHandler.sendEmptyMessageDelayed(CHECK, CHECK_TIME);
                break;

        }
        return false;
    }

    /**
     * Clears the current readings only; targets, curModel and type are kept.
     */
    private void resetData(AppData appData) {
        appData.curTime = "00:00";
        appData.curCalorie = 0f;
        appData.curDistance = 0f;
        appData.curCount = 0;
        appData.curDamp = 0;
        appData.curSlope = 0;
        appData.curSpeed = 0f;
        appData.curProgram = 0;
    }

    /**
     * Implemented by observers registered with addDataListener; it is called on the main thread
     * with the live data objects themselves.
     */
    public interface SmartDeviceDataChangedListener {
        void onDataChanged(AppData appData, HardwareData hardwareData);
    }
}
