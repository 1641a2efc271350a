package cn.elretix.stub.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A simulated BLE device, a stand-in for the real fitness machines and scales, which cannot be had
 * here. It lives in the "air" of Robolectric's Bluetooth shadows (reached by reflection, as
 * Robolectric is only on the test class path): while switched on and not linked it advertises
 * (name, address and scan record) to every LE scan callback the phone's adapter holds; when the app
 * calls connectGatt on it, it puts its GATT service (one notify characteristic with its CCCD, one
 * write characteristic) on that gatt, accepts the link, hears every characteristic write through a
 * relay of the app's callback and answers by notifications. All of this runs on the main looper, and
 * its figures follow SystemClock, so a paused looper's idleFor is the time that passes.
 */
public abstract class SimulatedDevice {
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final String name;
    private final byte[] scanRecord;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private final BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private boolean notifying;
    private int gattsSeen;

    /** Advertises every 100 ms while not linked, and takes up a new connectGatt on it. */
    private final Runnable radio = new Runnable() {
        @Override
        public void run() {
            if (gatt != null && (Boolean) shadow(gatt, "isClosed")) {
                linkLost();
            }
            if (gatt == null) {
                for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>((Set<BluetoothAdapter.LeScanCallback>) shadow(adapter, "getLeScanCallbacks"))) {
                    callback.onLeScan(device, -58, scanRecord);
                }
                acceptLink();
            }
            handler.postDelayed(this, 100);
        }
    };

    /**
     * @param advertised the advertising data (AD structures) after the flags and the local name,
     *                   which are added here
     */
    protected SimulatedDevice(Context context, String address, String name, String serviceUuid,
                              String notifyUuid, String writeUuid, byte[] advertised) {
        this.adapter = ((BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.device = adapter.getRemoteDevice(address);
        this.name = name;
        shadow(device, "setName", name);
        byte[] record = new byte[62];
        byte[] flags = {2, 1, 6};
        System.arraycopy(flags, 0, record, 0, 3);
        System.arraycopy(advertised, 0, record, 3, advertised.length);
        record[3 + advertised.length] = (byte) (name.length() + 1);
        record[4 + advertised.length] = 0x09;
        System.arraycopy(name.getBytes(), 0, record, 5 + advertised.length, name.length());
        this.scanRecord = record;
        service = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(notifyUuid),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        writeCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(writeUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(writeCharacteristic);
    }

    /** Puts the device in range: it starts advertising and can be connected. */
    public SimulatedDevice switchOn() {
        handler.removeCallbacks(radio);
        handler.post(radio);
        return this;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return name;
    }

    public boolean isLinked() {
        return gatt != null;
    }

    /** A frame the app wrote to the write characteristic. */
    protected abstract void onWrite(byte[] frame);

    /** The app has enabled notifications: the device may now talk. */
    protected void onNotifyEnabled() {
    }

    protected void onLinkLost() {
    }

    protected long now() {
        return SystemClock.uptimeMillis();
    }

    /** Sends a notification soon after (a device answers later, never inside the app's write). */
    protected void send(final byte[] frame) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt != null && notifying) {
                    notifyCharacteristic.setValue(frame);
                    appCallback.onCharacteristicChanged(gatt, notifyCharacteristic);
                }
            }
        });
    }

    private void acceptLink() {
        List<?> gatts = (List<?>) shadow(device, "getBluetoothGatts");
        if (gatts.size() <= gattsSeen) {
            return;
        }
        BluetoothGatt next = (BluetoothGatt) gatts.get(gattsSeen);
        BluetoothGattCallback callback = (BluetoothGattCallback) shadow(next, "getGattCallback");
        if (callback == null) {
            // connectGatt (on the app's worker thread) has not set its callback yet
            return;
        }
        gattsSeen++;
        if ((Boolean) shadow(next, "isClosed")) {
            return;
        }
        gatt = next;
        appCallback = callback;
        shadow(gatt, "addDiscoverableService", service);
        shadow(gatt, "allowCharacteristicNotification", notifyCharacteristic);
        shadow(gatt, "setGattCallback", new Relay());
        // the shadow reports STATE_CONNECTED to the callback, and disconnect() later reports the drop
        gatt.connect();
    }

    private void linkLost() {
        gatt = null;
        notifying = false;
        onLinkLost();
    }

    /**
     * Stands between the gatt and the app's callback, as the Bluetooth stack would: hands writes to
     * the device and delivers the app's own disconnect later, and not at all once the gatt is closed.
     */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app = appCallback;

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                app.onConnectionStateChange(g, status, newState);
                return;
            }
            if (g == gatt) {
                linkLost();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!(Boolean) shadow(g, "isClosed")) {
                        app.onConnectionStateChange(g, status, newState);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
            if (g == gatt && CCCD.equals(descriptor.getUuid())
                    && Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue())) {
                notifying = true;
                onNotifyEnabled();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(g, characteristic, status);
            if (g == gatt && characteristic == writeCharacteristic) {
                onWrite(characteristic.getValue().clone());
            }
        }
    }

    /** Calls a public method of the Robolectric shadow of a framework object. */
    private static Object shadow(Object real, String method, Object... args) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, real);
            for (Method m : shadow.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    return m.invoke(shadow, args);
                }
            }
            throw new NoSuchMethodException(method);
        } catch (Exception e) {
            throw new IllegalStateException("the simulated device needs Robolectric's Bluetooth shadows", e);
        }
    }

    /** Byte-wise helpers shared by the machines' frames. */
    static int u8(byte[] frame, int index) {
        return frame[index] & 0xff;
    }

    static int u16(byte[] frame, int index) {
        return (u8(frame, index) << 8) | u8(frame, index + 1);
    }
}
