package cn.elretix.smartgym.ui.data;

import static cn.elretix.smartgym.TestScreens.click;
import static cn.elretix.smartgym.TestScreens.pull;
import static cn.elretix.smartgym.TestScreens.text;
import static cn.elretix.smartgym.TestBackend.await;
import static cn.elretix.smartgym.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.elretix.api.API;
import cn.elretix.api.bean.DiaryBean;
import cn.elretix.ble.device.BodyScaleDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.TestBackend;
import cn.elretix.smartgym.TestDevice;
import cn.elretix.smartgym.ui.around.ARoundFragment;
import cn.elretix.smartgym.ui.home.HomeActivity;
import cn.elretix.smartgym.ui.sportcenter.SportCenterActivity;
import cn.elretix.stub.device.Treadmill;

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
 * Issue 6: Mine's data screens (data center, diary, weight manager), opened from the Mine tab after
 * a few records exist (Chinese locale: the diary and weight rows show).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class DataScreensJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void dataCenterShowsDayPlanChartAndList() throws Exception {
        TestBackend.signUp("data-center@example.com");
        String treadmill = new FitnessDevice(null, "TM01", "", "AA:F1:00:11:22:33", DeviceInfoManager.PAOBUJI).getDeviceId();
        String bike = new FitnessDevice(null, "BK01", "", "AA:F2:00:11:22:44", DeviceInfoManager.DANCHE).getDeviceId();
        // as BaseSportActivity uploads a workout: (deviceId, time s, cal, dis in 0.1 km, step)
        await(API.get().recordAdd(treadmill, "600", "50", "25", "800"));
        await(API.get().recordAdd(bike, "1200", "100", "60", "0"));
        await(API.get().recordAdd(treadmill, "300", "30", "12", "400"));
        ActivityController<? extends Activity> center = openFromMine(R.id.ll_data_center);
        FragmentActivity activity = (FragmentActivity) center.get();

        // day plan: no target yet; 300 kcal set through the target dialog
        waitFor(() -> activity.findViewById(R.id.fl_add_dest).isShown());
        click(activity.findViewById(R.id.fl_add_dest));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.count_tv)).setText("200");
        click(dialog.findViewById(R.id.add_tv));
        click(dialog.findViewById(R.id.upload_tv));
        View plan = page(activity, 0);
        waitFor(() -> "60".equals(text(plan, R.id.tv_percent)));
        assertEquals("300", text(plan, R.id.tv_target_cal));
        assertEquals("180", text(plan, R.id.tv_consume));
        assertEquals(300, await(API.get().myPlan()).data.plan);

        // chart: the latest workout is shown; tapping the first point shows the oldest
        TabLayout tabs = activity.findViewById(R.id.tab_club);
        tabs.getTabAt(1).select();
        waitFor(() -> page(activity, 1) != null && "30".equals(text(page(activity, 1), R.id.tv_cal)));
        View chart = page(activity, 1);
        assertEquals("1.20", text(chart, R.id.tv_dis));
        assertEquals("400", text(chart, R.id.tv_count));
        tap(chart.findViewById(R.id.line_lc), 0);
        assertEquals("50", text(chart, R.id.tv_cal));
        assertEquals("800", text(chart, R.id.tv_count));

        // list: today's row with one card per machine, figures summed per machine
        tabs.getTabAt(2).select();
        waitFor(() -> page(activity, 2) != null && ((RecyclerView) page(activity, 2).findViewById(R.id.rv_data_list)).getChildCount() == 1);
        View today = ((RecyclerView) page(activity, 2).findViewById(R.id.rv_data_list)).getChildAt(0);
        assertEquals(activity.getString(R.string.consume) + "  180kcal", text(today, R.id.tv_cal));
        RecyclerView machines = today.findViewById(R.id.rv_device_data);
        assertEquals(2, machines.getChildCount());
        View treadmillCard = "AA:F1:00:11:22:33".equals(text(machines.getChildAt(0), R.id.tv_device_address))
                ? machines.getChildAt(0) : machines.getChildAt(1);
        ViewGroup cells = treadmillCard.findViewById(R.id.ll_data);
        assertEquals(4, cells.getChildCount());
        assertEquals("3.70", text(cells.getChildAt(1), R.id.tv_data_value));
        assertEquals("1200", text(cells.getChildAt(2), R.id.tv_data_value));
        assertEquals("80.0", text(cells.getChildAt(3), R.id.tv_data_value));
        // issue 11.6: the calorie cell is labelled as calories, not steps
        assertEquals("Calories kcal", text(cells.getChildAt(3), R.id.tv_data_key));

        // issue 27: a pull to refresh that fails leaves no row that the list no longer holds
        RecyclerView days = page(activity, 2).findViewById(R.id.rv_data_list);
        TestBackend.network(false);
        pull(page(activity, 2).findViewById(R.id.refresh_layout), 300);
        waitFor(() -> days.getTranslationY() == 0);
        assertEquals(0, days.getChildCount());
        TestBackend.network(true);
        // turned, the screen shows its first page alone, not over the pages it had
        assertEquals(1, ((FragmentActivity) center.recreate().get()).getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void myDailyPagesAndLongPressDeletes() throws Exception {
        TestBackend.signUp("my-daily@example.com");
        // no entry yet: the diary says it is empty (issue 14.3)
        View empty = openFromMine(R.id.ll_my_daily).get().findViewById(R.id.error_ll);
        TestDevice.idle(500);
        assertTrue(empty.isShown());
        // the first diary written where the code offers it: the around-map screen's diary dialog,
        // opened from the sport centre's last tab once a treadmill is connected
        SportCenterActivity center = (SportCenterActivity) TestDevice.connect(new Treadmill(RuntimeEnvironment.getApplication())).get();
        ((TabLayout) center.findViewById(R.id.tab_layout)).getTabAt(4).select();
        TestDevice.idle(100);
        for (Fragment page : center.getSupportFragmentManager().getFragments()) {
            if (page instanceof ARoundFragment) {
                click(page.getView().findViewById(R.id.next_btn));
            }
        }
        Activity map = opened().get();
        click(map.findViewById(R.id.diary_ll));
        Dialog diary = ShadowDialog.getLatestDialog();
        waitFor(() -> "No.1".equals(text(diary.getWindow().getDecorView(), R.id.no_tv)));
        ((EditText) diary.findViewById(R.id.content_et)).setText("day 1");
        // issue 27: a post that cannot reach the server says so, and the dialog stays for another try
        TestBackend.network(false);
        click(diary.findViewById(R.id.upload_btn));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("发表失败"));
        assertTrue(diary.isShowing());
        TestBackend.network(true);
        click(diary.findViewById(R.id.upload_btn));
        waitFor(() -> !diary.isShowing());
        for (int i = 2; i <= 12; i++) {
            // as DailyDialog posts one: (content, city, weather)
            await(API.get().diaryAdd("day " + i, "Hangzhou", "雨天"));
        }
        Activity activity = openFromMine(R.id.ll_my_daily).get();
        RecyclerView list = activity.findViewById(R.id.diary_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("day 12", text(list.getChildAt(0), R.id.content_tv));
        assertFalse(activity.findViewById(R.id.error_ll).isShown());

        // issue 27: a page 2 that fails to come (network down) is asked again on a later scroll
        TestBackend.network(false);
        list.scrollBy(0, 5000);
        TestBackend.idle();
        TestBackend.network(true);
        list.scrollBy(0, -300);
        // scrolling down near the end loads page 2
        waitFor(() -> {
            list.scrollBy(0, 200);
            return list.getAdapter().getItemCount() == 12;
        });

        list.scrollToPosition(0);
        waitFor(() -> list.getChildAt(0) != null && "day 12".equals(text(list.getChildAt(0), R.id.content_tv)));
        list.getChildAt(0).findViewById(R.id.ll_daily).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11, await(API.get().diaryInfoAll("1")).data.getCount());
        DiaryBean.DataBean first = await(API.get().diaryInfoAll("2")).data.getData().get(0).get(0);
        assertEquals("day 1", first.getContent());
        assertEquals("晴天", first.getWeather());
    }

    @Test
    public void weightManagerListsWeighingsAndLastWeight() throws Exception {
        TestBackend.signUp("weight-manager@example.com");
        String scale = new BodyScaleDevice(null, "SC01", "", "AA:FC:00:11:22:55", DeviceInfoManager.TIZHONGCHENG).getDeviceId();
        // as BodyScaleActivity uploads a weighing: (deviceId, weight, res, currency)
        await(API.get().weightDataAdd(scale, 70.5f, 0, 1));
        await(API.get().weightDataAdd(scale, 69.8f, 0, 2));
        Activity activity = openFromMine(R.id.ll_weight_manager).get();

        waitFor(() -> "69.8kg".equals(text(activity.getWindow().getDecorView(), R.id.tv_last_weight)));
        RecyclerView list = activity.findViewById(R.id.rv_weight_record);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("69.8kg", text(list.getChildAt(0), R.id.tv_data_value));
        assertEquals("70.5kg", text(list.getChildAt(1), R.id.tv_data_value));
        assertTrue(text(list.getChildAt(0), R.id.tv_data_key).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** The app's start, the Mine tab, a tap on one of its rows: the screen it opens. */
    private static ActivityController<? extends Activity> openFromMine(int row) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(3).select();
        View rowView = home.findViewById(row);
        waitFor(rowView::isShown);
        click(rowView);
        return opened();
    }

    /** The activity the app has just started, created as Android would. */
    private static ActivityController<? extends Activity> opened() throws Exception {
        Intent[] next = new Intent[1];
        // the permission request the home screen makes at start is skipped
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup();
    }

    /** The view of the data center's tab page, once the tab was first selected. */
    private static View page(FragmentActivity activity, int tab) {
        return activity.getSupportFragmentManager().getFragments().size() > tab
                ? activity.getSupportFragmentManager().getFragments().get(tab).getView() : null;
    }

    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }
}
