/*
 * Maps type codes and English type labels to display strings.
 */
package cn.elretix.device.util;

public class DeviceUtils {

    public static final String LIJIUJIA = "乙公司";
    public static final String ELRETIX = "甲公司";

    /**
     * Only TypeUtil.PAOBUJI (2) maps to "Treadmill"; any other code gives null.
     */
    public static String translateTo(int deviceType){

        switch (deviceType){
            case TypeUtil.PAOBUJI:
                return TREADMILL;
        }
        return null;
    }

    public static final String TREADMILL = "Treadmill";
    public static final String BICYCLE = "Bicycle";

    /**
     * A null typeStr throws NullPointerException in the string switch; unknown labels give an
     * empty string.
     */
    public static String translateToDevice(String typeStr){

        switch (typeStr){
            case TREADMILL:
                return "跑步机";
            case BICYCLE:
                return "动感单车";
            default:
                return "";
        }
    }
}
