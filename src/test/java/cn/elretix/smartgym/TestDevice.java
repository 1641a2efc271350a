package cn.elretix.smartgym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.elretix.smartgym.ui.connect.ConnectActivity;
import cn.elretix.smartgym.ui.home.HomeActivity;
import cn.elretix.stub.device.SimulatedDevice;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: a simulated machine put in range and connected as a user does it, from the app's
 * start (HomeActivity, the Fitness tab's connect button) through ConnectActivity. Needs a signed-in
 * user ({@link TestBackend#signUp}).
 */
public final class TestDevice {

    private TestDevice() {
    }

    /** The machine switched on and connected: the screen ConnectActivity opened for it, set up. */
    public static ActivityController<? extends Activity> connect(SimulatedDevice machine) throws Exception {
        machine.switchOn();
        return pick(openConnect().get(), machine.getAddress());
    }

    /** The app's start and a tap on the Fitness tab's connect button: ConnectActivity, scanning. */
    public static ActivityController<ConnectActivity> openConnect() {
        Application app = RuntimeEnvironment.getApplication();
        // a phone with Bluetooth on, the app allowed to scan
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bt_connect).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ConnectActivity> connect = Robolectric.buildActivity(ConnectActivity.class, next).setup();
        idle(1500);   // the scan starts a second after the screen does
        return connect;
    }

    /** Picks the listed machine with this address and taps connect: the screen opened once connected. */
    public static ActivityController<? extends Activity> pick(ConnectActivity connect, String address) throws Exception {
        RecyclerView list = connect.findViewById(R.id.rv_devices);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (address.equals(((TextView) row.findViewById(R.id.tv_device_address)).getText().toString())) {
                row.performClick();
                break;
            }
        }
        connect.findViewById(R.id.bt_connect).performClick();
        // connectGatt runs on the controller's own thread: a busy machine may take a while
        for (long end = System.nanoTime() + 20_000_000_000L; !connect.isFinishing() && System.nanoTime() < end; ) {
            Thread.sleep(10);
            idle(100);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup();
    }

    /** Lets this much time pass on the main looper (the machines' clocks follow it). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
