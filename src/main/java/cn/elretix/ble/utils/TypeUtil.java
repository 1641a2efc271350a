/*
 * Holds the integer codes the module shares: device kinds, the command types that parseControl
 * switches on, and checks on hex status codes. getDeviceType maps the part of a device name after
 * the colon to a device kind. The is* methods sort status codes by numeric range after parsing
 * them as hex.
 */
package cn.elretix.ble.utils;

public class TypeUtil {
    /**
     * Device kinds returned by getDeviceType; no suffix there maps to STEELYARD.
     */
    public static final int DANCHE = 1;                 //单车
    public static final int PAOBUJI = 2;                //跑步机
    public static final int YALING = 3;                 //哑铃
    public static final int JIANFUJI = 4;               //健腹机
    public static final int TUOYUANJI = 5;              //椭圆机
    public static final int TIAOSHENG = 6;              //跳绳
    public static final int TABUJI = 7;               //踏步机
    public static final int PAXINGJI = 8;              //爬行机
    public static final int SUSHENJI = 9;              //塑身机
    public static final int HUACHUANJI = 10;           //划船机
    public static final int JIANSHENCHE = 11;          //健身车
    public static final int STEELYARD = 12;      //磅秤



    //    eventBus 请求指令
    public static final int    START = 8;
    /**
     * Command types reuse values from the device codes, for example STOP and SUSHENJI are both 9,
     * so the two sets must not be mixed.
     */
    public static final int    STOP = 9;
    public static final int    SLOPE = 4;
    public static final int    SPEED = 5;
    public static final int    HAND = 13;
    public static final int    MODEL = 10;
    public static final int    PROGRAM = 6;
    public static final int    DAMP = 7;
    public static final int    ADDRESS = 12;
    public static final int    NAME = 11;
    public static final int    CLEAR = 15;
    /**
     * The three *DOWN values select the countdown kind in parseControl; COUNTDOWN, DAMP, NAME and
     * ADDRESS have no case there and produce an empty command.
     */
    public static final int    CALORIEDOWN = 2;
    public static final int    DISTANCEDOWN = 1;
    public static final int    COUNTDOWN = 3;
    public static final int    TIMEDOWN = 0;
    /**
     * parseRecData posts READ_DATA when an "fe" frame arrives.
     */
    public static final int    READ_DATA = -1;
    public static final int    HEART_PKG = 14;



    public static boolean isRiding(String eventCode) {
        // Exact, case-sensitive match, so "FAF0" gives false.
        return eventCode.equals("faf0");
    }

    /**
     * xxx:f2
     *
     * @param name
     * @return
     */
    public static int getDeviceType(String name) {
        // The name must contain a colon or the array index throws. Only the text between the first
        // colon and any second one is used, lowercased, so "T:F1" gives PAOBUJI. Suffixes with no
        // case, such as "f6", "f8" or "fb", give -1.
        String model = name.split(":")[1].toLowerCase();
        int machineKey = -1;
        switch (model) {
            case "f0":
                machineKey = DANCHE;
                break;
            case "f1":
                machineKey = PAOBUJI;
                break;
            case "f2":
                machineKey = TABUJI;
                break;
            case "f3":
                machineKey = YALING;
                break;
            case "f4":
                machineKey = JIANFUJI;
                break;
            case "f5":
                machineKey = TUOYUANJI;
                break;
            case "f7":
                machineKey = TIAOSHENG;
                break;
            case "fa":
                machineKey = PAXINGJI;
                break;
            case "f9":
                machineKey = SUSHENJI;
                break;
            case "fc":
                machineKey = HUACHUANJI;
                break;
            case "fd":
                machineKey = JIANSHENCHE;
                break;


        }
        return machineKey;
    }


    //begin 0x50     end 0x8f
    public static boolean isProgram(String hexCode) {
        // Both bounds are inclusive; input that is not hex throws NumberFormatException.
        float hex = StringUtil.parse16to10(hexCode);
        return hex >= StringUtil.parse16to10("50") && hex <= StringUtil.parse16to10("8f");
    }

    /**
     * eventCode is parsed again for every bound compared; "95" falls in 90–cf and gives true,
     * while "40" matches no range.
     */
    public static boolean isRunning(String eventCode) {
        //运行状态范围: 10-1f, 30-3f, 90-cf, e0-ef, f0-f4
        return (StringUtil.parse16to10("10") <= StringUtil.parse16to10(eventCode) && StringUtil.parse16to10("1f") >= StringUtil.parse16to10(eventCode))
                || (StringUtil.parse16to10("30") <= StringUtil.parse16to10(eventCode) && StringUtil.parse16to10("3f") >= StringUtil.parse16to10(eventCode))
                || (StringUtil.parse16to10("90") <= StringUtil.parse16to10(eventCode) && StringUtil.parse16to10("cf") >= StringUtil.parse16to10(eventCode))
                || (StringUtil.parse16to10("e0") <= StringUtil.parse16to10(eventCode) && StringUtil.parse16to10("ef") >= StringUtil.parse16to10(eventCode))
                || (StringUtil.parse16to10("f0") <= StringUtil.parse16to10(eventCode) && StringUtil.parse16to10("f4") >= StringUtil.parse16to10(eventCode));
    }

    public static boolean isError(String eventCode) {
        // Codes 0x40 to 0x4f inclusive, such as "4a", count as errors, and none of them falls in
        // isRunning's ranges.
        return StringUtil.parse16to10("40") <= StringUtil.parse16to10(eventCode) && StringUtil.parse16to10("4f") >= StringUtil.parse16to10(eventCode);
    }

    public static String getModelName(String model) {
        // Gives "" for every model.
        return "";
    }


}
