/*
 * An Android Service that owns a BleManager and turns EventBus events into BLE actions: starting
 * or stopping a scan, connecting or disconnecting by address, and sending control commands. It
 * registers with the default EventBus when a client binds and unregisters in unbindService. The
 * BleManager is built in onCreate only on API 18 (JELLY_BEAN_MR2) or later, and every subscriber
 * calls it directly.
 */
package cn.elretix.connect;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.elretix.connect.ble.BleManager;
import cn.elretix.connect.ble.events.ConnectDeviceEvent;
import cn.elretix.connect.ble.events.ScanStatusEvent;
import cn.elretix.device.data.ControlDeviceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectService extends Service {

    private BleManager bleManager;
    /**
     * Holds this instance so the binder can hand it to clients.
     */
    private ConnectService connectService;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("sodatest", "ConnectService***onBind");
        // Events reach the subscribers below only after a client has bound.
        EventBus.getDefault().register(this);
        return new ConnectBinder();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Log.i("sodatest", "ConnectService***unbindService");

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("sodatest", "ConnectService***onCreate");

        connectService = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //蓝牙4.0
            bleManager = new BleManager(this);

        }
    }

    /**
     * Bound clients in the same process call getService to get this service instance directly.
     */
    public class ConnectBinder extends Binder {

        public ConnectService getService() {
            return connectService;
        }
    }

    @Subscribe
    public void scanStatusEvent(ScanStatusEvent event) {
        Log.i("sodatest", "scanStatusEvent***" + event.status);
        // True starts an LE scan and false stops it; both clear the manager's list of found
        // devices.
        if (event.status) {
            bleManager.searchDevice();
        }else{
            bleManager.stopSearch();
        }
    }

    @Subscribe
    public void connectDeviceEvent(ConnectDeviceEvent event) {
        Log.i("sodatest", "connectDeviceEvent***" + event.address);
        // Status picks connect or disconnect for the same address.
        if (event.status) {
            bleManager.connectDevice(event.address);
        }else{
            bleManager.disconnectDevice(event.address);
        }
    }


    @Subscribe
    public void controlDeviceEvent(ControlDeviceEvent event) {
        bleManager.controlDevice(event);
    }

}
