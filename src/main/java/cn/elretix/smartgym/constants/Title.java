package cn.elretix.smartgym.constants;

import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.R;

/**
 * Tab titles of the sport centre, in the order of its pages: fitness centre, challenge, club,
 * map, around.
 */
public class Title {

    /**
     * Machines that measure distance get all five pages; the others have no map or around page.
     */
    public static int[] getSportTitle(int deviceType) {
        switch (deviceType) {
            case DeviceInfoManager.DANCHE:
            case DeviceInfoManager.PAOBUJI:
            case DeviceInfoManager.HUACHUANJI:
            case DeviceInfoManager.JIANSHENCHE:
            case DeviceInfoManager.ZOUBUJI:
            case DeviceInfoManager.TUOYUANJI:
                return new int[]{R.string.fitnesscenter, R.string.challenge, R.string.club,
                        R.string.map, R.string.around};
            default:
                return new int[]{R.string.fitnesscenter, R.string.challenge, R.string.club};
        }
    }
}
