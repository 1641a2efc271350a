/*
 * Runs under Robolectric with no application override, so the app's own start has already run on
 * the real classes when the test begins. The single test then checks what that start left behind:
 * the app singleton, drawable lookup by name, ARouter routes, device tables read from assets, and
 * the common data in DataManager.
 */
package cn.elretix.smartgym.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.entities.FitnessCenter;
import cn.elretix.smartgym.ui.login.LoginActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SmartApp's start: every init step has run on the real classes. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startRunsEveryInitStep() {
        // assertSame shows that getInstance returns the very object Robolectric created, not a
        // second instance.
        assertSame(RuntimeEnvironment.getApplication(), SmartApp.getInstance());
        assertEquals(R.drawable.back_white, SmartApp.getDrawableId("back_white"));

        // routes: the "ui" group is found through the root class
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating from a plain activity records the started intent on that activity's shadow,
        // where the next line reads it.
        ARouter.getInstance().build("/ui/Login").navigation(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // device tables from the assets
        assertEquals(16, DeviceInfoManager.getInstance().getDeviceInfos().size());
        // The address must resolve to PAOBUJI, the same type the lists below are queried with.
        assertEquals(DeviceInfoManager.PAOBUJI, DeviceInfoManager.getInstance().getDeviceType("AA:F1:00:11:22:33"));

        // common data: every course a treadmill workout opens is in the action list (1-based)
        DataManager dataManager = DataManager.getInstance();
        assertFalse(dataManager.getMusicList().isEmpty());
        assertFalse(dataManager.getBaseImageUrl(DeviceInfoManager.PAOBUJI).isEmpty());
        List<FitnessCenter.FitnessCenterBean.FitnessListBean> list =
                dataManager.getFitnessCenterList(DeviceInfoManager.PAOBUJI);
        assertFalse(list.isEmpty());
        // Action numbers count from 1, so an action equal to the list size still names the last
        // course, which is why the check is <= and not <.
        int courses = dataManager.getActionList().getActionList().size();
        for (FitnessCenter.FitnessCenterBean.FitnessListBean item : list) {
            assertTrue(item.getAction() <= courses);
        }
    }
}
