/*
 * Lazily created singleton that decodes a body-scale reading into the weight field of a
 * HardwareData.
 */
package cn.elretix.ble.utils;

import cn.elretix.ble.data.HardwareData;

public class BodyScaleDataHelper {
    private static BodyScaleDataHelper instance;

    public static BodyScaleDataHelper getInstance() {
        if (instance == null) {
            synchronized (BodyScaleDataHelper.class) {
                if (instance == null) {
                    instance = new BodyScaleDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Example: chars 8..12 "03e7" is 999, so weight is (999 + 1) / 2 / 10 = 50.0. It always
     * returns null.
     */
    public String parseRecData(HardwareData hardwareData, String originData) {
        // weight = (raw + 1) / 2 / 10, raw being the hex value at chars 8..12
        hardwareData.weight = ((Integer.parseInt(originData.substring(8, 12),16) + 1) /(float) 2)/(float) 10;
        return null;
    }
}
