package cn.elretix.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.elretix.smartgym.TestDevice.idle;

import android.app.Application;

import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.event.ConnectRequestEvent;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.event.DeviceStateEvent;
import cn.elretix.ble.state.State;
import cn.elretix.stub.device.Treadmill;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The job: the ble code scans the simulated treadmill, connects, drives it and reads its figures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreadmillConnectTest {
    private final List<State> states = new ArrayList<>();
    private List<BaseDevice> found = new ArrayList<>();

    @Subscribe
    public void onState(DeviceStateEvent event) {
        states.add(event.state);
    }

    @Test
    public void scanConnectRunAndLeave() throws Exception {
        // a fresh default bus: controllers made by earlier tests stay registered on the old one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        BleManager.getInstance().init(app);
        EventBus.getDefault().register(this);
        Treadmill treadmill = new Treadmill(app);
        treadmill.switchOn();

        BleManager.getInstance().getScanCompat().startScan(list -> found = list);
        idle(1500);
        assertEquals(1, found.size());
        FitnessDevice device = (FitnessDevice) found.get(0);
        assertEquals(treadmill.getAddress(), device.getAddress());
        assertEquals(2, device.getDeviceType());

        ConnectRequestEvent connect = new ConnectRequestEvent();
        connect.device = device;
        connect.connect = true;
        EventBus.getDefault().post(connect);
        // connectGatt runs on the controller's own thread: a busy machine may take a while
        for (long end = System.nanoTime() + 20_000_000_000L; !states.contains(State.CONNECTED) && System.nanoTime() < end; ) {
            Thread.sleep(10);
            idle(100);
        }
        assertEquals(State.CONNECTED, states.get(0));
        idle(1000);
        HardwareData data = device.getHardwareData();
        assertEquals(1.0f, data.minSpeed, 0);   // the limits frame answered the status request
        assertEquals(14.0f, data.maxSpeed, 0);

        EventBus.getDefault().post(ControlEvent.valueOf(8));
        idle(1000);
        assertEquals("f3", data.curModel);   // running: a speed command now carries this mode
        EventBus.getDefault().post(ControlEvent.valueOf(5, 6.0f));
        idle(10 * 60 * 1000);
        assertEquals(6.0f, data.curSpeed, 0);
        assertEquals(600, data.intCurTime, 2);
        assertEquals(1.0f, data.curDistance, 0.02f);   // 6 km/h for ten minutes
        assertTrue(data.curCalorie > 0);

        // leaving SportCenter asks for a disconnect with no device (issue 11, item 8)
        EventBus.getDefault().post(new ConnectRequestEvent());
        idle(500);
        assertEquals(State.DISCONNECTED, states.get(states.size() - 1));
        assertNull(BleManager.getInstance().getCurDevice());
        assertFalse(treadmill.isLinked());
        EventBus.getDefault().unregister(this);
    }
}
