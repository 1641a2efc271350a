/*
 * Integer codes for device types, countdown modes and control items, plus small parsers that turn
 * an address or a hex status into them. Parsing goes through StringUtil.parse16to10, so status
 * strings must be hex.
 */
package cn.elretix.device.util;

public class TypeUtil {

    /**
     * Device type codes, as returned by getDeviceType.
     */
    public static final int DANCHE = 1;
    public static final int PAOBUJI = 2;
    public static final int TABUJI = 7;
    public static final int PAXINGJI = 8;
    public static final int SUSHENJI = 9;
    public static final int HUACHUANJI = 10;
    public static final int JIANSHENCHE = 11;
    public static final int HAND = 13;
    public static final int HEART_PKG = 14;

    /**
     * Codes in different groups share values (SLOPE and JIANFUJI are both 4, NAME and JIANSHENCHE
     * both 11), so a code's meaning depends on where it is used.
     */
    public static final int TIMEDOWN = 0;
    public static final int DISTANCEDOWN = 1;
    public static final int CALORIEDOWN = 2;
    public static final int COUNTDOWN = 3;

    public static final int SLOPE = 4;
    public static final int SPEED = 5;
    public static final int DAMP = 7;
    public static final int PROGRAM = 6;

    public static final int NAME = 11;
    public static final int ADDRESS = 12;

    public static final int JIANFUJI = 4;

    public static final int TIAOSHENG = 6;

    public static final int TUOYUANJI = 5;

    public static final int YALING = 3;

    public static final int START = 8;

    public static final int STOP = 9;

    public static final int MODEL = 10;

    public static final int CLEAR = 15;

    public static final int READ_DATA = -1;

    public static final int YUJIA = 700;

    public static final int QITA = 800;

    /**
     * True only for "faf0". That is the flag HardwareDataHandler builds for an address whose
     * second octet is f0, which getDeviceType maps to DANCHE.
     */
    public static boolean isRiding(String type){

        if(type.equals("faf0")) return true;

        return false;
    }

    /**
     * Reads the second octet: "C8:F1:..." gives "f1" and so PAOBUJI (2). Unlisted octets such as
     * f6, f8 or fb give -1, which onLeScan filters out. An address with no colon throws.
     */
    public static int getDeviceType(String address){
        String[] arr = address.split(":");
        switch (arr[1].toLowerCase()){
            case "f0":
                return TypeUtil.DANCHE;
            case "f1":
                return TypeUtil.PAOBUJI;
            case "f2":
                return TypeUtil.TABUJI;
            case "f3":
                return TypeUtil.YALING;
            case "f4":
                return TypeUtil.JIANFUJI;
            case "f5":
                return TypeUtil.TUOYUANJI;
            case "f7":
                return TypeUtil.TIAOSHENG;
            case "fa":
                return TypeUtil.PAXINGJI;
            case "f9":
                return TypeUtil.SUSHENJI;
            case "fc":
                return TypeUtil.HUACHUANJI;
            case "fd":
                return TypeUtil.JIANSHENCHE;
            default:
                return -1;
        }
    }

    /**
     * Program codes are hex 50 to 8f inclusive (80 to 143 in decimal); "60" (96) is a program.
     */
    public static boolean isProgram(String type){
        float num = StringUtil.parse16to10(type);
        if(num >= StringUtil.parse16to10("50") && num <= StringUtil.parse16to10("8f")){
            return true;
        }
        return false;
    }

    /**
     * Running covers hex 10–1f, 30–3f, 90–cf, e0–ef and f0–f4. "35" is running, while "20" and
     * "f5" are not. Non-hex input throws NumberFormatException.
     */
    public static boolean isRunning(String status){
        if(StringUtil.parse16to10("10") <= StringUtil.parse16to10(status) && StringUtil.parse16to10("1f") >= StringUtil.parse16to10(status)){
            return true;
        }
        if(StringUtil.parse16to10("30") <= StringUtil.parse16to10(status) && StringUtil.parse16to10("3f") >= StringUtil.parse16to10(status)){
            return true;
        }
        if(StringUtil.parse16to10("90") <= StringUtil.parse16to10(status) && StringUtil.parse16to10("cf") >= StringUtil.parse16to10(status)){
            return true;
        }
        if(StringUtil.parse16to10("e0") <= StringUtil.parse16to10(status) && StringUtil.parse16to10("ef") >= StringUtil.parse16to10(status)){
            return true;
        }
        if(StringUtil.parse16to10("f0") <= StringUtil.parse16to10(status) && StringUtil.parse16to10("f4") >= StringUtil.parse16to10(status)){
            return true;
        }

        return false;
    }

    /**
     * Error codes are hex 40 to 4f inclusive.
     */
    public static boolean isError(String status){
        if(StringUtil.parse16to10("40") <= StringUtil.parse16to10(status) && StringUtil.parse16to10("4f") >= StringUtil.parse16to10(status)){
            return true;
        }
        return false;
    }

    /**
     * Returns "" for every input.
     */
    public static String getModelName(String hardwareCode){

        return "";
    }
}
