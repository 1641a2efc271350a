package cn.elretix.smartgym.ui.map;

import static cn.elretix.smartgym.TestBackend.await;
import static cn.elretix.smartgym.TestBackend.waitFor;
import static cn.elretix.smartgym.TestDevice.idle;
import static cn.elretix.smartgym.TestScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.elretix.api.API;
import cn.elretix.api.bean.DataRecordBean;
import cn.elretix.api.bean.MapLineResult;
import cn.elretix.api.utils.ChannelUtils;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.event.ConnectRequestEvent;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.TestBackend;
import cn.elretix.smartgym.TestDevice;
import cn.elretix.smartgym.ui.around.AroundMapActivity;
import cn.elretix.smartgym.ui.fitness.FitnessResultActivity;
import cn.elretix.smartgym.ui.sportcenter.SportCenterActivity;
import cn.elretix.stub.device.Treadmill;
import cn.elretix.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 9: map lines, map sport and the around-the-world map, reached from the sport centre that
 * connecting the simulated treadmill opens (Chinese locale: the map and around tabs show).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class MapJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void mapLinesRankingAndStart() throws Exception {
        TestBackend.signUp("lines@example.com");
        SportCenterActivity center = connectTreadmill();
        // an earlier run of mine on line 2 reached its point 7
        String deviceId = BleManager.getInstance().getCurDevice().getDeviceId();
        await(API.get().funMapAdd(deviceId, "600", "1.0", "55", "1200", "7", "2"));

        Fragment page = page(center, 3);
        TextView count = page.getView().findViewById(R.id.map_num);
        waitFor(() -> "3条路线".equals(count.getText().toString()));
        RecyclerView lines = page.getView().findViewById(R.id.rv_map);
        View row = null;
        for (int i = 0; row == null; i++) {
            lines.scrollToPosition(i);
            idle(100);
            View item = lines.findViewHolderForAdapterPosition(i).itemView;
            if ("Su Causeway".equals(((TextView) item.findViewById(R.id.tv_map_name)).getText().toString())) {
                row = item;
            }
        }
        row.performClick();

        Intent toLine = nextStarted();
        MapLineActivity line = Robolectric.buildActivity(MapLineActivity.class, toLine).setup().get();
        TextView myRank = line.findViewById(R.id.number_tv);
        waitFor(() -> "1".equals(myRank.getText().toString()));
        assertEquals("lines", ((TextView) line.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(1, ((RecyclerView) line.findViewById(R.id.rv_rank)).getAdapter().getItemCount());

        line.findViewById(R.id.start).performClick();
        Intent toSport = nextStarted();
        assertEquals(MapSportActivity.class.getName(), toSport.getComponent().getClassName());
        assertEquals(7, toSport.getIntExtra("map_place", -1));
        assertEquals(toLine.getStringExtra("map_line"), toSport.getStringExtra("map_line"));
    }

    @Test
    public void mapSportMovesWithTheMachineAndSavesTheRun() throws Exception {
        TestBackend.signUp("mapsport@example.com");
        // a user with a picture
        await(API.get().myInfoUpdate(30, "runner", ChannelUtils.getServerUrl() + "files/line-2.png", 1, 175f, 70f, ""));
        connectTreadmill();
        MapLineResult.DataBean westLake = null;
        for (MapLineResult.DataBean line : await(API.get().getMapLine(BleManager.getInstance().getCurDevice().getDeviceId())).data.getData()) {
            if ("1".equals(line.getLine())) {
                westLake = line;
            }
        }
        // as the line screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSportActivity.class)
                .putExtra("map_line", GsonUtils.toJson(westLake)).putExtra("map_place", 0);
        ActivityController<MapSportActivity> controller = Robolectric.buildActivity(MapSportActivity.class, intent).setup();
        MapSportActivity sport = controller.get();
        idle(100);   // the route's legs are searched one after another

        TextView start = sport.findViewById(R.id.start);
        start.performClick();   // not moving yet: the machine is started
        idle(1500);
        EventBus.getDefault().post(ControlEvent.valueOf(5, 6.0f));   // as the control panel sets the speed
        idle(60_000);
        assertEquals("保存", start.getText().toString());
        float metres = BleManager.getInstance().getCurDevice().getHardwareData().curDistance * 1000;

        sport.onBackPressed();   // leaving saves the run, on the screen until it is saved (issue 26.16)
        assertFalse(sport.isFinishing());
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent result = nextStarted();
        assertEquals(FitnessResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(sport.isFinishing());
        controller.pause().stop().destroy();   // as the host destroys a finishing screen (issue 38)
        // the avatar's point went to the server: the stand-in's route has a point about every 10 m
        int place = await(API.get().getMapLineRank(westLake.getLine(), 1)).data.getMyinfo().getPlace();
        assertEquals(metres / 10, place, 2);
        // Mine → Data center: the run in tenths of a km, as workouts are kept (issue 14.4)
        assertEquals(metres / 100, Float.parseFloat(await(API.get().dataRecord(0, 10)).data.getData().get(0).getDis()), 0.01);
    }

    @Test
    public void aroundPlanRunSaveRestoreAndClear() throws Exception {
        TestBackend.signUp("around@example.com");
        Fragment page = page(connectTreadmill(), 4);
        // no route yet: the start is where the machine is
        ActivityController<AroundMapActivity> controller = openAround(page);
        AroundMapActivity around = controller.get();
        TextView start = around.findViewById(R.id.start_et);
        TextView end = around.findViewById(R.id.end_et);
        assertEquals("请在地图区域选点", ShadowToast.getTextOfLatestToast());
        idle(1000);   // the machine answers the screen's status request: the start button shows
        clickStartButton();
        assertEquals("请选择线路后再开始", ShadowToast.getTextOfLatestToast());

        end.performClick();
        View map = around.findViewById(R.id.map_mv);
        tap(map, map.getWidth() / 2f + 100, map.getHeight() / 2f - 150);
        idle(100);
        assertTrue(end.getText().length() > 0);
        assertFalse(end.isEnabled());   // a walking route was planned

        // issue 26.31: a registration that fails at the first running tick is asked again later
        TestBackend.network(false);
        clickStartButton();
        EventBus.getDefault().post(ControlEvent.valueOf(5, 6.0f));
        TestBackend.idle();
        TestBackend.network(true);
        waitFor(() -> {
            idle(1000);
            return await(API.get().travelRouteLast()).data != null;   // registered once running
        });
        idle(20_000);
        HardwareData data = BleManager.getInstance().getCurDevice().getHardwareData();
        int seconds = data.intCurTime;
        float km = data.curDistance;
        around.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(around.isFinishing());
        waitFor(() -> await(API.get().travelRouteLast()).data.place > 0);
        // the run is kept with the time the machine counted, in tenths of a km (issue 14.2, 14.4)
        waitFor(() -> !await(API.get().dataRecord(0, 10)).data.getData().isEmpty());
        DataRecordBean.DataBean record = await(API.get().dataRecord(0, 10)).data.getData().get(0);
        assertEquals(String.valueOf(seconds), record.getTime());
        assertEquals(km * 10, Float.parseFloat(record.getDis()), 0.01);
        controller.pause().stop().destroy();   // leaving pauses the machine
        EventBus.getDefault().post(ControlEvent.valueOf(10));   // and the session is ended on it
        idle(2000);

        // back again: the unfinished route is restored
        page.getView().findViewById(R.id.next_btn).performClick();
        around = Robolectric.buildActivity(AroundMapActivity.class, nextStarted()).setup().get();
        TextView restoredStart = around.findViewById(R.id.start_et);
        TextView restoredEnd = around.findViewById(R.id.end_et);
        waitFor(() -> restoredStart.getText().length() > 0 && restoredEnd.getText().length() > 0);
        assertEquals(start.getText().toString(), restoredStart.getText().toString());
        assertEquals(end.getText().toString(), restoredEnd.getText().toString());

        around.findViewById(R.id.exit_ll).performClick();   // clear the route
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> await(API.get().travelRouteLast()).data == null);
    }

    @Test
    public void aroundFinishedRouteGivesTheNextStart() throws Exception {
        TestBackend.signUp("finished@example.com");
        Fragment page = page(connectTreadmill(), 4);
        ActivityController<AroundMapActivity> controller = openAround(page);
        AroundMapActivity around = controller.get();
        TextView start = around.findViewById(R.id.start_et);
        TextView end = around.findViewById(R.id.end_et);
        idle(1000);
        end.performClick();
        View map = around.findViewById(R.id.map_mv);
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 100);   // some 20 m away
        idle(100);
        String destination = end.getText().toString();
        clickStartButton();
        EventBus.getDefault().post(ControlEvent.valueOf(5, 6.0f));
        waitFor(() -> {
            idle(1000);
            return around.getString(R.string.travel_success).equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(destination, start.getText().toString());   // the end is the next start
        assertEquals("", end.getText().toString());
        waitFor(() -> await(API.get().travelRouteLast()).data.place < 0);
        HardwareData data = BleManager.getInstance().getCurDevice().getHardwareData();
        assertEquals("f4", data.curModel);   // paused
        around.onBackPressed();   // leaving saves the run, though the finished route's id is gone (issue 17)
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> !await(API.get().dataRecord(0, 10)).data.getData().isEmpty());
        DataRecordBean.DataBean record = await(API.get().dataRecord(0, 10)).data.getData().get(0);
        assertEquals(String.valueOf(data.realTime), record.getTime());
        assertEquals(data.curCalorie, Float.parseFloat(record.getCal()), 0.01);
        assertEquals(data.curDistance * 10, Float.parseFloat(record.getDis()), 0.01);
        controller.pause().stop().destroy();

        page.getView().findViewById(R.id.next_btn).performClick();
        AroundMapActivity next = Robolectric.buildActivity(AroundMapActivity.class, nextStarted()).setup().get();
        TextView nextStart = next.findViewById(R.id.start_et);
        waitFor(() -> nextStart.getText().length() > 0);
        assertEquals(destination, nextStart.getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.end_et)).getText().toString());
        next.onBackPressed();   // left before the machine's first figures: nothing to upload (issue 26.7)
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(next.isFinishing());
    }

    @Test
    public void startWantsAStandingConnectedMachine() throws Exception {
        TestBackend.signUp("standing@example.com");
        Fragment page = page(connectTreadmill(), 3);
        RecyclerView lines = page.getView().findViewById(R.id.rv_map);
        waitFor(() -> lines.getChildCount() > 0);
        lines.getChildAt(0).performClick();
        MapLineActivity line = Robolectric.buildActivity(MapLineActivity.class, nextStarted()).setup().get();

        EventBus.getDefault().post(ControlEvent.valueOf(8));   // the belt runs
        idle(1500);
        line.findViewById(R.id.start).performClick();
        assertEquals("正在停止跑步机", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        idle(1500);
        assertEquals("f4", BleManager.getInstance().getCurDevice().getHardwareData().curModel);

        EventBus.getDefault().post(new ConnectRequestEvent());   // the machine is let go
        idle(1500);
        line.findViewById(R.id.start).performClick();
        assertEquals("设备连接已断开", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    // ------------------------------------------------------------------ the host's part

    /** The simulated treadmill connected from the app's start: the sport centre it opens. */
    static SportCenterActivity connectTreadmill() throws Exception {
        return (SportCenterActivity) TestDevice.connect(new Treadmill(RuntimeEnvironment.getApplication())).get();
    }

    /** The sport centre's page under this tab. */
    static Fragment page(SportCenterActivity center, int tab) {
        ((TabLayout) center.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle(100);
        Class<?> type = tab == 3 ? MapListFragment.class : cn.elretix.smartgym.ui.around.ARoundFragment.class;
        for (Fragment fragment : center.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError("page " + tab + " not shown");
    }

    /** The floating start button the sport screens show while the machine stands. */
    static void clickStartButton() {
        PopupWindow button = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(button.isShowing());
        button.getContentView().findViewById(R.id.bt_start).performClick();
        idle(1500);
    }

    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The around page's next button opens the around screen, once its start point is shown. */
    private static ActivityController<AroundMapActivity> openAround(Fragment page) throws Exception {
        page.getView().findViewById(R.id.next_btn).performClick();
        ActivityController<AroundMapActivity> controller = Robolectric.buildActivity(AroundMapActivity.class, nextStarted()).setup();
        TextView start = controller.get().findViewById(R.id.start_et);
        waitFor(() -> start.getText().length() > 0);
        return controller;
    }
}
