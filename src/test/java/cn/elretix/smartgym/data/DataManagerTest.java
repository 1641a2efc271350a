package cn.elretix.smartgym.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.entities.FitnessCenter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * The app's start has read the assets; every course a treadmill workout opens is in the
     * action list (its action is 1-based).
     */
    @Test
    public void startLoadsAssets() {
        DataManager dataManager = DataManager.getInstance();
        assertFalse(dataManager.getMusicList().isEmpty());
        assertFalse(dataManager.getBaseImageUrl(DeviceInfoManager.PAOBUJI).isEmpty());
        List<FitnessCenter.FitnessCenterBean.FitnessListBean> list =
                dataManager.getFitnessCenterList(DeviceInfoManager.PAOBUJI);
        assertFalse(list.isEmpty());
        int courses = dataManager.getActionList().getActionList().size();
        for (FitnessCenter.FitnessCenterBean.FitnessListBean item : list) {
            assertTrue(item.getAction() <= courses);
        }
    }
}
