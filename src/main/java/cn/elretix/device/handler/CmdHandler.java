/*
 * Encodes outgoing device commands and decodes incoming frames, all as strings of hex digits.
 * parse20 reads limits from fixed-offset fields of a frame's characters into HardwareData, parse21
 * and parse22 read the model, countdown target and speed, and parse23 reads the running totals.
 * parseA2 turns the AppData request chosen by its type into an "a2" frame of eight value digits
 * plus two model digits. parseA1, parseA3, parseB0 and parseB1 build the other frames, each
 * beginning with its lowercased command code. parseB0 XOR-masks a colon-separated key against
 * BOOK, starting from a random odd index.
 */
package cn.elretix.device.handler;

import cn.elretix.device.data.AppData;
import cn.elretix.device.data.HardwareData;
import cn.elretix.device.util.StringUtil;
import cn.elretix.device.util.TypeUtil;

import java.util.Random;

public class CmdHandler {
    private static final String TAG = "CmdHandler";
    /**
     * Two-digit command codes; the A and B codes are prepended lowercased to outgoing frames.
     */
    public static final String COMMOND_20 = "20";
    public static final String COMMOND_21 = "21";
    public static final String COMMOND_22 = "22";
    public static final String COMMOND_23 = "23";
    public static final String COMMOND_A1 = "A1";
    public static final String COMMOND_A2 = "A2";
    public static final String COMMOND_A3 = "A3";
    public static final String COMMOND_B0 = "B0";
    public static final String COMMOND_B1 = "B1";

    //密钥
    public static final String BOOK =
            "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg";

    /**
     * Reads two-digit fields at offsets 0 (damp), 2 (slope) and 4 (program field, divided by 4),
     * and speed from offset 6: riding devices use one four-digit max speed, the others a two-digit
     * min and max, each in tenths.
     */
    public void parse20(HardwareData hardwareData, char[] data) {
        hardwareData.maxDamp = StringUtil.parse16to10(StringUtil.charToHex(data, 0, 2));
        hardwareData.maxSlope = StringUtil.parse16to10(StringUtil.charToHex(data, 2, 2));
        float maxSpeed;
        if (TypeUtil.isRiding(hardwareData.flag)) {
            maxSpeed = StringUtil.parse16to10(StringUtil.charToHex(data, 6, 4)) / 10f;
        } else {
            hardwareData.minSpeed = StringUtil.parse16to10(StringUtil.charToHex(data, 6, 2)) / 10f;
            maxSpeed = StringUtil.parse16to10(StringUtil.charToHex(data, 8, 2)) / 10f;
        }
        hardwareData.maxSpeed = maxSpeed;
        // Runs for riding devices too, whose minSpeed is never read from the frame, so their
        // minimum becomes 1 unless earlier data set it higher.
        if (hardwareData.minSpeed <= 0) {
            hardwareData.minSpeed = 1f;
        }
        hardwareData.maxProgramCount =
                (int) StringUtil.parse16to10(StringUtil.charToHex(data, 4, 2)) / 4;
        // SUSHENJI overwrites both speeds with unscaled values, its min taken from the first two
        // digits of the field its max uses; a program field of 0 to 3 divides to 0 and becomes 3.
        if (TypeUtil.getDeviceType(hardwareData.address) == TypeUtil.SUSHENJI){
            if (hardwareData.maxProgramCount == 0) {
                hardwareData.maxProgramCount = 3;
            }
            hardwareData.maxSpeed = StringUtil.parse16to10(StringUtil.charToHex(data, 6, 4));
            hardwareData.minSpeed = StringUtil.parse16to10(StringUtil.charToHex(data, 6, 2));
        }

    }

    /**
     * Takes the two-digit model at offset 8, then tests in order and the first match wins: model
     * "11" starts with "1", so it reads damp and slope instead of a time target.
     */
    public void parse21(HardwareData hardwareData, char[] data) {
        hardwareData.curModel = StringUtil.charToHex(data, 8, 2);
        if (TypeUtil.isProgram(hardwareData.curModel)) {
            // The program number is the model minus the hex base "50" plus one, so model "52"
            // gives 3.
            hardwareData.curProgram = (int) (StringUtil.parse16to10(hardwareData.curModel)
                    - StringUtil.parse16to10("50") + 1);
        } else if (hardwareData.curModel.startsWith("f")) {
            // Only "f4" clears the count; other "f" models change nothing here.
            if (hardwareData.curModel.equals("f4")) {
                hardwareData.curCount = 0;
            }
        } else if (hardwareData.curModel.startsWith("1") || hardwareData.curModel
                .startsWith("3") || hardwareData.curModel.startsWith("9")) {
            hardwareData.curDamp = StringUtil.parse16to10ByInt(StringUtil.charToHex(data, 0, 2));
            hardwareData.curSlope = StringUtil.parse16to10ByInt(StringUtil.charToHex(data, 2, 2));
        } else if (hardwareData.curModel.endsWith("1") || TypeUtil.isProgram(hardwareData.curModel)) {
            resetDown(hardwareData);
            hardwareData.downTime =
                    StringUtil.getTimeStr((int) StringUtil.parse16to10(StringUtil.charToHex(data, 0, 4)));

        } else if (hardwareData.curModel.endsWith("2")) {
            resetDown(hardwareData);
            hardwareData.downDistance =
                    StringUtil.parse16to10(StringUtil.charToHex(data, 0, 4)) / 10f;
        } else if (hardwareData.curModel.endsWith("3")) {
            resetDown(hardwareData);
            hardwareData.downCalorie = StringUtil.parse16to10(StringUtil.charToHex(data, 0, 4));
        } else if (hardwareData.curModel.endsWith("7")) {
            resetDown(hardwareData);
            hardwareData.downCount =
                    (int) StringUtil.parse16to10(StringUtil.charToHex(data, 0, 4));
        } else if (hardwareData.curModel.equals("00")) {
            resetDown(hardwareData);
            resetData(hardwareData);
        }

        // a zero speed while running is ignored
        if (TypeUtil.getDeviceType(hardwareData.address) == TypeUtil.SUSHENJI
                || TypeUtil.getDeviceType(hardwareData.address) == TypeUtil.TABUJI
                || TypeUtil.getDeviceType(hardwareData.address) == TypeUtil.PAXINGJI) {
            // Speed is the four digits at offset 4, unscaled for these three types and in tenths
            // for the rest.
            float speed = StringUtil.parse16to10(StringUtil.charToHex(data, 4, 4));
            if (speed == 0 && TypeUtil.isRunning(hardwareData.curModel)) {

            } else {
                hardwareData.curSpeed = speed;
            }
        } else {
            float speed = StringUtil.parse16to10(StringUtil.charToHex(data, 4, 4)) / 10f;
            if (speed == 0 && TypeUtil.isRunning(hardwareData.curModel)) {

            } else {
                hardwareData.curSpeed = speed;
            }
        }

    }

    /**
     * Frames of type 22 share the parse21 layout.
     */
    public void parse22(HardwareData hardwareData, char[] data) {
        parse21(hardwareData, data);
    }

    /**
     * Layout: time at 0 to 3, distance at 4 to 7, calories at 8 to 11, pulse at 12 to 13, count at
     * 14 to 17.
     */
    public void parse23(HardwareData hardwareData, char[] data) {
        hardwareData.curTime =
                StringUtil.getTimeStr((int) StringUtil.parse16to10(StringUtil.charToHex(data, 0, 4)));
        int distFlage = StringUtil.parse16to10ByInt(StringUtil.charToHex(data, 4, 1));
        // A first distance digit above 7 marks hundredths: the digit loses 8, so digits "9234"
        // read as "1234" over 100, while plain "1234" reads over 10.
        if (distFlage > 7) {
            hardwareData.curDistance = StringUtil.parse16to10(Integer.toHexString
                    (distFlage - 8) + StringUtil
                    .charToHex(data, 5, 3)) / 100f;
        } else {
            hardwareData.curDistance = StringUtil.parse16to10(StringUtil.charToHex(data, 4, 4)) /
                    10f;
        }
        int calorieFlage = StringUtil.parse16to10ByInt(StringUtil.charToHex(data, 8, 1));
        // Same flag for calories: above 7, subtract 8 from the digit and divide by 10; otherwise
        // the value is used as is.
        if (calorieFlage > 7) {
            hardwareData.curCalorie = StringUtil.parse16to10(Integer.toHexString
                    (calorieFlage - 8) + StringUtil
                    .charToHex(data, 9, 3)) / 10f;
        } else {
            hardwareData.curCalorie = StringUtil.parse16to10(StringUtil.charToHex(data, 8, 4));
        }

        hardwareData.curPulse = StringUtil.parse16to10(StringUtil.charToHex(data, 12, 2));
        hardwareData.curCount = (int) StringUtil.parse16to10(StringUtil.charToHex(data, 14, 4));
        // For YALING and TIAOSHENG with no reported calories, each 8 repetitions count as one
        // calorie by integer division; models "17" and "07" count down, so done reps are downCount
        // minus curCount, e.g. 100 - 60 = 40 gives 5.
        if ((TypeUtil.getDeviceType(hardwareData.address) == TypeUtil.YALING
                || TypeUtil.getDeviceType(hardwareData.address) == TypeUtil.TIAOSHENG)
                && hardwareData.curCalorie == 0) {
            if (hardwareData.curModel.equals("17") || hardwareData.curModel.equals("07")) {
                hardwareData.curCalorie = (hardwareData.downCount - hardwareData.curCount) / 8;
            } else {
                hardwareData.curCalorie = hardwareData.curCount / 8;
            }
        }
    }

    /**
     * Prefixes the given payload with "a1"; cmd is appended as given.
     */
    public String parseA1(String cmd) {
        return COMMOND_A1.toLowerCase() + cmd;
    }

    /**
     * Builds "a2" plus eight value digits plus two model digits from the AppData fields that type
     * selects, or returns null with type unchanged for any other type. A built frame resets type
     * to -1, so the same request is not built again.
     */
    public String parseA2(AppData appData, HardwareData hardwareData) {
        String value;
        String model;
        switch (appData.type) {
            // Countdown targets fill the first four value digits, padded with "0000", and the
            // current readings on both sides are cleared; distance goes out in tenths, so 2.5 is
            // sent as 25.
            case TypeUtil.TIMEDOWN:
                value = StringUtil.parse10to16L4((int) StringUtil.getTime(appData.downTime)) +
                        "0000";
                model = "01";
                resetData(appData);
                resetData(hardwareData);
                break;
            case TypeUtil.DISTANCEDOWN:
                value = StringUtil.parse10to16L4((int) (appData.downDistance * 10)) + "0000";
                model = "02";
                resetData(appData);
                resetData(hardwareData);
                break;
            case TypeUtil.CALORIEDOWN:
                value = StringUtil.parse10to16L4((int) (appData.downCalorie)) + "0000";
                model = "03";
                resetData(appData);
                resetData(hardwareData);
                break;
            case TypeUtil.COUNTDOWN:
                value = StringUtil.parse10to16L4((int) (appData.downCount)) + "0000";
                model = "07";
                resetData(appData);
                resetData(hardwareData);
                break;
            case TypeUtil.SLOPE:
                // A slope change sends damp as "00" and carries the current speed in tenths.
                value = "00" + StringUtil.parse10to16L2((int) appData.curSlope) +
                        StringUtil.parse10to16L4((int) (appData.curSpeed * 10));
                model = appData.curModel;
                break;
            case TypeUtil.SPEED:
                // SUSHENJI speed goes out unscaled, matching how parse20 and parse21 read it for
                // that type.
                if (TypeUtil.getDeviceType(appData.address) == TypeUtil.SUSHENJI) {
                    value = StringUtil.parse10to16L2((int) appData.curDamp) +
                            StringUtil.parse10to16L2((int) appData.curSlope) +
                            StringUtil.parse10to16L4((int) appData.curSpeed);
                } else {
                    value = StringUtil.parse10to16L2((int) appData.curDamp) +
                            StringUtil.parse10to16L2((int) appData.curSlope) +
                            StringUtil.parse10to16L4((int) (appData.curSpeed * 10));
                }
                model = appData.curModel;
                break;
            case TypeUtil.MODEL:
                value = "00000000";
                model = appData.curModel;
                resetData(appData);
                resetData(hardwareData);
                break;
            // Start and stop use the fixed models "f3" and "f4"; stop still carries the current
            // damp, slope and speed.
            case TypeUtil.START:
                value = "00000000";
                model = "f3";
                break;
            case TypeUtil.PROGRAM:
                // downTime must be a decimal integer string here, as controlParse sets it for
                // PROGRAM; anything else, null included, makes Integer.valueOf throw
                // NumberFormatException. The model is the hex base "50" plus the program number.
                value =
                        StringUtil.parse10to16L4(Integer.valueOf(appData.downTime)) + "0000";
                model =
                        StringUtil
                                .parse10to16L2((int) (StringUtil.parse16to10("50") + appData.curProgram));
                break;
            case TypeUtil.DAMP:
                value = StringUtil.parse10to16L2((int) appData.curDamp) +
                        "00" + StringUtil.parse10to16L4((int) (appData.curSpeed * 10));
                model = appData.curModel;
                break;
            case TypeUtil.STOP:
                if (TypeUtil.getDeviceType(appData.address) == TypeUtil.SUSHENJI) {
                    value = StringUtil.parse10to16L2((int) appData.curDamp) +
                            StringUtil.parse10to16L2((int) appData.curSlope) +
                            StringUtil.parse10to16L4((int) (appData.curSpeed));
                } else {
                    value = StringUtil.parse10to16L2((int) appData.curDamp) +
                            StringUtil.parse10to16L2((int) appData.curSlope) +
                            StringUtil.parse10to16L4((int) (appData.curSpeed * 10));
                }

                model = "f4";
                break;
            default:
                return null;
        }
        appData.type = -1;
        return COMMOND_A2.toLowerCase() + value + model;
    }

    /**
     * Clears the four countdown targets and leaves the current readings untouched.
     */
    private void resetDown(HardwareData hardwareData) {

        hardwareData.downTime = "00:00";
        hardwareData.downDistance = 0;
        hardwareData.downCalorie = 0;
        hardwareData.downCount = 0;

    }

    /**
     * A fixed frame, written whenever controlDeviceParse gets a negative type.
     */
    public String parseA3() {
        return COMMOND_A3.toLowerCase() + "1e00";
    }

    /**
     * Picks a random odd start from 1 to 255: nextInt gives 0 to 254, plus 1, and even values are
     * bumped up, so 2 becomes 3 and 254 becomes 255. The start follows "b0", then each
     * colon-separated hex part of key is XORed with the BOOK character at start minus the part's
     * index; with start 3, parts 0, 1 and 2 use BOOK positions 3, 2 and 1.
     */
    public String parseB0(String key) {
        Random random = new Random();
        int startIndex;
        int seed;
        startIndex = random.nextInt(0xff) + 1;
        if (startIndex % 2 == 0) {
            startIndex += 1;
        }
        seed = startIndex;
        StringBuffer sb = new StringBuffer();
        char[] chars = CmdHandler.BOOK.toCharArray();
        String[] strings = key.split(":");
        sb.append(COMMOND_B0.toLowerCase());
        sb.append(StringUtil.parse10to16L2(startIndex));
        for (int i = 0; i < strings.length; i++) {
            int value = (int) StringUtil.parse16to10(strings[i]);
            startIndex = seed - i;
            // Wraps to the end of BOOK once a part's index exceeds the start, e.g. start 1 and the
            // third part.
            if (startIndex < 0) {
                startIndex += chars.length;
            }
            int keyValue = chars[startIndex];
            sb.append(StringUtil.parse10to16L2(value ^ keyValue));
        }
        return sb.toString();
    }

    /**
     * NAME sends "02", the name length as two hex digits and its ASCII form; ADDRESS sends "01"
     * followed by value1 verbatim. Any other type yields just "b1".
     */
    public String parseB1(ControlCmd controlCmd) {
        StringBuilder builder = new StringBuilder();
        builder.append(COMMOND_B1.toLowerCase());
        switch (controlCmd.type) {
            case TypeUtil.NAME:
                builder.append("02");
                builder.append(StringUtil.parse10to16L2(controlCmd.value1.length()));
                builder.append(StringUtil.stringToAscii(controlCmd.value1));
                break;
            case TypeUtil.ADDRESS:
                builder.append("01");
                builder.append(controlCmd.value1);
                break;
        }
        return builder.toString();
    }

    /**
     * Clears current readings only, the same fields SmartDevice resets in AppData.
     */
    private void resetData(HardwareData hardwareData) {
        hardwareData.curTime = "00:00";
        hardwareData.curCalorie = 0;
        hardwareData.curDistance = 0;
        hardwareData.curCount = 0;
        hardwareData.curDamp = 0;
        hardwareData.curSlope = 0;
        hardwareData.curSpeed = 0;
        hardwareData.curProgram = 0;
    }

    /**
     * value carries numeric targets; value1 carries the string ones: program time, device name or
     * address.
     */
    public static class ControlCmd {
        public int type;
        public float value;
        public String value1;
    }
}
