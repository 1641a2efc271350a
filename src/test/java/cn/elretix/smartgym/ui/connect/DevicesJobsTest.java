/*
 * Robolectric tests of the connect screen, the body scale and the sport centre, where machines
 * built on the app are switched on so that Bluetooth scans find them. TestBackend starts once for
 * the class and each test signs up its own user. TestDevice opens the connect screen, or connects
 * a machine and returns the screen it opens; idle moves the clock forward so that scans, delays
 * and uploads run. Screen lifecycles are driven through ActivityController to check what a scan or
 * a connection does when the user leaves and comes back.
 */
package cn.elretix.smartgym.ui.connect;

import static cn.elretix.smartgym.TestScreens.text;
import static cn.elretix.smartgym.TestBackend.await;
import static cn.elretix.smartgym.TestBackend.waitFor;
import static cn.elretix.smartgym.TestDevice.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elretix.api.API;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.TestBackend;
import cn.elretix.smartgym.TestDevice;
import cn.elretix.smartgym.ui.around.ARoundFragment;
import cn.elretix.smartgym.ui.challenge.ChallengeListFragment;
import cn.elretix.smartgym.ui.club.ClubListFragment;
import cn.elretix.smartgym.ui.fitness.FitnessCenterFragment;
import cn.elretix.smartgym.ui.map.MapListFragment;
import cn.elretix.smartgym.ui.sportcenter.SportCenterActivity;
import cn.elretix.smartgym.ui.weight.BodyScaleActivity;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.stub.device.BodyScale;
import cn.elretix.stub.device.EslinkerTreadmill;
import cn.elretix.stub.device.Treadmill;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Issue 7: the connect screen, the body scale and the sport center, with simulated machines in range. */
@RunWith(RobolectricTestRunner.class)
public class DevicesJobsTest {
    /**
     * The one app instance the machines are built on and the Bluetooth adapter is read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's height: the three rows in sight
    public void connectListsMachinesInRangeAndOpensSportCenter() throws Exception {
        TestBackend.signUp("connect@example.com");
        ConnectActivity connect = TestDevice.openConnect().get();
        // nothing in range: the searching view with the code's hint, the button searches again
        assertTrue(connect.findViewById(R.id.ll_searching).isShown());
        assertFalse(connect.findViewById(R.id.ll_device).isShown());
        assertEquals(connect.getString(R.string.connect_device_hint_ljj), text(connect, R.id.tv_intro));   // channel "ljj"
        assertEquals(connect.getString(R.string.research), text(connect, R.id.bt_connect));

        new Treadmill(app).switchOn();
        EslinkerTreadmill eslinker = new EslinkerTreadmill(app);
        eslinker.switchOn();
        new BodyScale(app).switchOn();
        // The button rescans; the 1500 ms that follow let the scan report all three machines.
        connect.findViewById(R.id.bt_connect).performClick();
        idle(1500);
        RecyclerView list = connect.findViewById(R.id.rv_devices);
        assertTrue(list.isShown());
        assertEquals(3, list.getChildCount());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_device_name));
        }
        // company (by the first address octet) -- kind of machine (by the second), from the tables
        assertEquals(new HashSet<>(Arrays.asList("示例科技--Treadmill", "示例公司--Treadmill", "示例科技--Body Scale")), names);

        // Picks the row by the eslinker's address, so the result does not depend on the order rows
        // were found in.
        Activity opened = TestDevice.pick(connect, eslinker.getAddress()).get();
        assertTrue(opened instanceof SportCenterActivity);
        assertTrue(BleManager.getInstance().getCurDevice() instanceof LjjDevice);
        // The pick both sets the manager's current device and links the machine.
        assertTrue(eslinker.isLinked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPickStaysOnItsMachineAndNoScanRunsWhileAway() throws Exception {
        TestBackend.signUp("rescan@example.com");
        ActivityController<ConnectActivity> controller = TestDevice.openConnect();
        ConnectActivity connect = controller.get();
        new Treadmill(app).switchOn();
        EslinkerTreadmill eslinker = new EslinkerTreadmill(app);
        eslinker.switchOn();
        connect.findViewById(R.id.bt_connect).performClick();
        idle(1500);
        RecyclerView list = connect.findViewById(R.id.rv_devices);
        list.getChildAt(1).performClick();   // the eslinker, found second
        // back to the screen for less than the scan's one-second delay, then away again
        controller.pause().stop().restart().start().stop();
        idle(1550);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // back again with a scale come in range, which is found first now
        new BodyScale(app).switchOn();
        controller.restart().start().resume();
        idle(1500);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The rows shift when the scale comes first, yet exactly the eslinker's row must stay
            // selected.
            assertEquals(eslinker.getAddress().equals(text(row, R.id.tv_device_address)), row.isSelected());
        }
    }

    @Test
    public void bodyScaleShowsFiguresAndKeepsTheWeighing() throws Exception {
        TestBackend.signUp("scale@example.com");
        BodyScale scale = new BodyScale(app);
        ActivityController<? extends Activity> controller = TestDevice.connect(scale);
        Activity activity = controller.get();
        assertTrue(activity instanceof BodyScaleActivity);
        waitFor(() -> "0kg".equals(text(activity, R.id.tv_last_weight)));   // no weighing yet

        // the figures follow the user's profile: a man of 170 cm, 20 years old
        LoginUtils.getLoginUser().sex = 1;
        LoginUtils.getLoginUser().height = 170;
        LoginUtils.getLoginUser().age = 20;

        scale.stepOn(70);
        idle(100);
        assertEquals("70.0", text(activity, R.id.tv_weight));
        RecyclerView grid = activity.findViewById(R.id.rv_weight_data);
        // The first value is the BMI: 70 / 1.7² = 24.22, shown as 24.2.
        String[] expected = {"24.2", "55.5kg", "20.7%", "44.8%", "57.1%", "1655.0kcal", "4.1%"};
        for (int i = 0; i < expected.length; i++) {
            // issue 11.11: fat, muscle, water and bone are shown as percentages of the weight
            assertEquals(expected[i], text(grid.getChildAt(i), R.id.tv_data_value));
        }

        controller.pause().stop();   // leaving uploads the weighing
        // Polls until the backend holds 70 as the last weighing.
        waitFor(() -> "70".equals(await(API.get().lastWeightData("Steelyard", 0, 0)).data.weight));
        controller.start();
        // On coming back, the screen reloads the last weighing from the backend.
        waitFor(() -> "70kg".equals(text(activity, R.id.tv_last_weight)));
    }

    @Test
    @Config(qualifiers = "zh")
    public void sportCenterHasTheFiveTabsAndLeavingDisconnects() throws Exception {
        TestBackend.signUp("sport-center@example.com");
        Treadmill treadmill = new Treadmill(app);
        ActivityController<? extends Activity> controller = TestDevice.connect(treadmill);
        Activity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        int[] titles = {R.string.fitnesscenter, R.string.challenge, R.string.club, R.string.map, R.string.around};
        assertEquals(titles.length, tabs.getTabCount());
        Class<?>[] pages = {FitnessCenterFragment.class, ChallengeListFragment.class, ClubListFragment.class,
                MapListFragment.class, ARoundFragment.class};
        ViewPager pager = activity.findViewById(R.id.vp_sport_center);
        // Each tab is selected in turn, and after 100 ms the pager must show the matching page, of
        // the expected fragment class, added to the activity.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), text(tabs.getTabAt(i).getCustomView(), R.id.tv_tab));
            tabs.getTabAt(i).select();
            idle(100);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isAdded());
        }

        // Destroying the sport centre must drop the connection, both in the manager and on the
        // treadmill's side.
        controller.pause().stop().destroy();
        idle(500);
        assertNull(BleManager.getInstance().getCurDevice());
        assertFalse(treadmill.isLinked());
    }
}
