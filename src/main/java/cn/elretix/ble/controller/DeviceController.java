/*
 * Runs one BLE connection at a time, driven by EventBus requests and reporting through EventBus
 * state and data events. A connect request starts a timed connect on a single worker thread. The
 * GATT callback discovers services and enables notifications on the read characteristic. On
 * success it cancels the timeout and starts per-device message loops on the main looper. Commands
 * from events, parsed replies and periodic security packets all go into cmdList, which the QUEUE
 * loop drains from the head through the write characteristic. A disconnect or failure closes the
 * GATT, drops pending handler messages and empties the queue.
 */
package cn.elretix.ble.controller;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.ble.event.ConnectRequestEvent;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.event.DeviceCmdEvent;
import cn.elretix.ble.event.DeviceEvent;
import cn.elretix.ble.event.DeviceStateEvent;
import cn.elretix.ble.state.State;
import cn.elretix.ble.utils.FitnessDataController;
import cn.elretix.ble.utils.Logger;
import cn.elretix.ble.utils.StringUtil;
import cn.elretix.ble.utils.TypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DeviceController {

    private Context context;
    private BaseDevice curDevice;
    private ExecutorService executorService;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic write;
    /**
     * Handle to the submitted connect task; cancelConnect interrupts it and sets it back to null.
     */
    private Future<?> runFuture;


    /**
     * What codes for the handler's three self-rescheduling loops.
     */
    private static final int SECURITY = 0;
    private static final int QUEUE = 1;
    private static final int HEART = 2;
    private List<String> cmdList;
    /**
     * Runs on the main looper, so the three loops never run at the same time as each other.
     * SECURITY and HEART reschedule themselves only while curDevice is set, so they stop once the
     * link drops.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (curDevice != null) {
                if (message.what == SECURITY) {
                    String safe = FitnessDataController.getInstance().securityData(curDevice.getAddress());
                    cmdList.add(safe);
                    // Repeats every 240000 ms, so a new security packet joins the queue every four
                    // minutes.
                    handler.sendEmptyMessageDelayed(SECURITY, 240000L);
                } else if (message.what == QUEUE) {
                    if (cmdList.size() > 0) {
                        // Only the head command is tried, with up to three writes. It is removed
                        // only after a write is accepted. A command that fails all three stays at
                        // the head and is tried again on the next tick, 200 ms later.
                        byte[] data = curDevice.pkgData(cmdList.get(0));
                        for (int j = 0; j < 3; j++) {
                            if (sendToDevice(data)) {
                                // destroyGatt may empty the list from the binder thread in the
                                // meantime, so the size is checked again before removing.
                                if (cmdList.size() > 0)
                                    cmdList.remove(0);
                                break;
                            }
                        }
                    }
                } else if (message.what == HEART) {
                    if (curDevice != null) {
                        // EventBus posts this synchronously to onControlEvent, which turns it into
                        // a queued command, so a heartbeat packet is queued once a second.
                        EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.HEART_PKG));
                        handler.sendEmptyMessageDelayed(HEART, 1000);
                    }
                }
            }
            // only the queue message keeps the polling loop going
            if (message.what == QUEUE)
                handler.sendEmptyMessageDelayed(QUEUE, 200L);
            // Returning false lets the message fall through to the Handler's own handleMessage,
            // which is not overridden here.
            return false;
        }
    });


    /**
     * A single worker thread means connect attempts never overlap; a new one waits until the
     * previous one is cancelled or times out.
     */
    public DeviceController(Context context) {
        executorService = Executors.newSingleThreadExecutor();
        // Packets add replies on the binder thread while the main looper sends and removes.
        cmdList = Collections.synchronizedList(new ArrayList<String>());
        this.context = context;
        // From here on the controller receives connect, command and control events posted on the
        // default bus.
        EventBus.getDefault().register(DeviceController.this);
    }

    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Logger.logE("state:" + newState);
            // connectRun keeps connectGatt's return value only for its timeout, so bluetoothGatt is
            // set here.
            bluetoothGatt = gatt;
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTING:
                    break;
                case BluetoothProfile.STATE_CONNECTED:
                    // Service discovery continues the setup in onServicesDiscovered; the link is
                    // not reported CONNECTED until notifications are enabled there.
                    gatt.discoverServices();
                    break;
                case BluetoothProfile.STATE_DISCONNECTING:
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    // Called before the state is decided. It also clears the queue and stops the
                    // handler loops, whatever curDevice is.
                    destroyGatt();
                    State linkState;
                    // A link that had reached CONNECTED, or one the app asked to drop (curDevice
                    // already null), reports DISCONNECTED; a drop before that counts as a failed
                    // connect.
                    if (curDevice == null || curDevice.getState() == State.CONNECTED) {
                        linkState = State.DISCONNECTED;
                    } else {
                        linkState = State.FAIL;
                    }
                    // Posted while curDevice still holds the dropped device; it is cleared right
                    // after.
                    EventBus.getDefault().post(DeviceStateEvent.valueOf(linkState));
                    curDevice = null;
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Logger.logE("onServicesDiscovered" + status);
            boolean connectResult = false;
            boolean notify = false;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattCharacteristic characteristic = gatt.getService(UUID.fromString(curDevice.getServiceUUID())).getCharacteristic(UUID.fromString(curDevice.getReadUUID()));
                write = gatt.getService(UUID.fromString(curDevice.getServiceUUID())).getCharacteristic(UUID.fromString(curDevice.getWriteUUID()));
                int charaProp = characteristic.getProperties();
                // Notifications are enabled only if the read characteristic supports notify or
                // indicate; otherwise notify stays false and the connect fails.
                if ((charaProp & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    notify = gatt.setCharacteristicNotification(characteristic, true);
                }
                // Each descriptor gets the notify value, or the indicate value when notify is
                // absent. The loop stops at the first write the stack accepts.
                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                    byte[] value = null;
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                    } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                        value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                    }
                    descriptor.setValue(value);
                    connectResult = gatt.writeDescriptor(descriptor);
                    if (connectResult)
                        break;
                }
            }
            // Both steps must succeed. For example, notify true but no descriptor write accepted
            // gives false and FAIL. A failed discovery status leaves both false.
            connectResult = notify && connectResult;
            Logger.logE("connectResult" + connectResult);
            onConnectResult(connectResult);

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // The notified bytes are handled as a hex string. A non-empty reply from the device
            // parser is queued for sending, and a DeviceEvent is posted for every notification,
            // whether or not there is a reply.
            String data = StringUtil.bytesToHexString(characteristic.getValue());
            Logger.logE("receivedata---" + data);
            if (curDevice != null && data != null) {
                String cmd = curDevice.parseReceiveData(data);
                if (!TextUtils.isEmpty(cmd)) {
                    cmdList.add(cmd);
                }
                EventBus.getDefault().post(DeviceEvent.valueOf(curDevice));

            }
        }
    };

    /**
     * The READ_DATA event is turned into a command synchronously, so it is queued before the QUEUE
     * loop first runs. The first security packet follows right after.
     */
    private void startFitnessDevice() {
        EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.READ_DATA));
        handler.sendEmptyMessage(QUEUE);
        handler.sendEmptyMessage(SECURITY);
    }

    /**
     * Starts the queue loop, queues a handshake command and starts the one-second heartbeat.
     */
    private void startLjjDevice() {
        handler.sendEmptyMessage(QUEUE);
        EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.HAND));
        handler.sendEmptyMessage(HEART);
    }

    /**
     * The device state is set before posting, so a later DISCONNECTED callback sees CONNECTED and
     * reports DISCONNECTED rather than FAIL. cancelConnect interrupts the waiting timeout so it
     * never posts a second FAIL. Device types other than the two below are marked connected but
     * get no message loops.
     */
    private void onConnectResult(boolean result) {
        curDevice.setState(result ? State.CONNECTED : State.FAIL);
        EventBus.getDefault().post(DeviceStateEvent.valueOf(result ? State.CONNECTED : State.FAIL));
        cancelConnect();
        if (result) {
            if (curDevice instanceof FitnessDevice)
                startFitnessDevice();
            else if (curDevice instanceof LjjDevice)
            {
                startLjjDevice();
            }
        } else {
            destroyGatt();
        }
    }

    /**
     * Also runs when there is no GATT, and then still stops every handler loop and empties the
     * queue.
     */
    private void destroyGatt() {
        if (bluetoothGatt != null) {
            Logger.logE("destroyGatt");
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        handler.removeCallbacksAndMessages(null);
        cmdList.clear();
    }

    /**
     * Uses the write characteristic found in onServicesDiscovered. The result only says whether
     * the stack accepted the write, not whether it was delivered.
     */
    private boolean sendToDevice(byte[] data) {
        if (bluetoothGatt != null) {
            write.setValue(data);
            boolean result = bluetoothGatt.writeCharacteristic(write);
            Logger.logE("send:" + StringUtil.bytesToHexString(data) + "result=" + result);
            return result;
        } else {
            return false;
        }
    }

    public BaseDevice getCurDevice() {
        return curDevice;
    }

    /**
     * cancel(true) interrupts the worker's sleep, so connectRun ends in its InterruptedException
     * branch without posting FAIL.
     */
    public void cancelConnect() {
        if (runFuture != null) {
            runFuture.cancel(true);
            runFuture = null;
        }
    }


    /**
     * Starts a direct connect (autoConnect false), then waits 20000 ms. If not cancelled by then,
     * the attempt's gatt is closed and FAIL is posted as the timeout.
     */
    private Runnable connectRun = new Runnable() {
        @Override
        public void run() {
            Logger.logE("start----connect");
            // curDevice is read on the worker thread. GATT results arrive on
            // bluetoothGattCallback, not here.
            BluetoothGatt gatt = curDevice.getBluetoothDevice().connectGatt(context, false, bluetoothGattCallback);
            try {
                Thread.sleep(20000L);
                // the attempt is given up: its client is released (connectGatt gives null without Bluetooth)
                if (gatt != null)
                    gatt.close();
                EventBus.getDefault().post(DeviceStateEvent.valueOf(State.FAIL));
                Logger.logE("connect----fail");
            } catch (InterruptedException e) {
                e.printStackTrace();
                Logger.logE("connectTask----cancel");

            }
        }
    };

    @Subscribe
    public void onConnectRequest(ConnectRequestEvent event) {
        cancelConnect();
        curDevice = event.device;
        if (event.connect) {
            destroyGatt();
            runFuture = executorService.submit(connectRun);
        } else {
            if (bluetoothGatt != null)
                bluetoothGatt.disconnect();
        }

    }

    @Subscribe
    public void onDeviceCmdEvent(DeviceCmdEvent event) {
        cmdList.add(event.getCmd());
    }

    @Subscribe
    public void onControlEvent(ControlEvent event) {
        if (curDevice == null)
            return;
        String cmd = curDevice.parseControlEvent(event);
        if (!TextUtils.isEmpty(cmd)) {
            cmdList.add(cmd);
        }
    }

}
