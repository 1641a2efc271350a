/*
 * Singleton that keeps the current fitness device and converts between its hex protocol strings
 * and the HardwareData that device holds. initDevice must come first, because parseSendData,
 * parseReceiveData and pkgData read fitnessDevice. Outgoing commands come from FitnessEventParser
 * via parseSendData, and pkgData frames them into bytes and records the address-based flag.
 * parseReceiveData picks the command from an incoming frame and routes the payload to parse20,
 * parse21 or parse23, which overwrite fields of the device's HardwareData. parse23 reads target
 * values that parse21 or FitnessEventParser stored earlier.
 */
package cn.elretix.ble.utils;

import cn.elretix.ble.data.DownModel;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;

import java.security.SecureRandom;

public class FitnessDataController {
    /**
     * CMD_A1, lower-cased, prefixes the reply to command 21.
     */
    public static final String CMD_A1 = "A1";
    public static final String CMD_A2 = "A2";
    public static final String CMD_A3 = "A3";
    public static final String CMD_B1 = "B1";

    /**
     * Incoming commands matched in parseReceiveData: 20 carries limits, 21 mode and targets, 22 is
     * parsed like 21, and 23 carries live workout values.
     */
    private static final String CMD_20 = "20";
    private static final String CMD_21 = "21";
    private static final String CMD_22 = "22";
    private static final String CMD_23 = "23";

    private static final String CMD_B0 = "B0";

    private static FitnessDataController instance;
    /**
     * Starts as two chars and gains one address octet in pkgData, reaching FLAG_LENGTH.
     */
    private String flag = "fa";
    private static final int FLAG_LENGTH = 4;

    /**
     * Key table for securityData. Indices up to 255 are read, and negative ones wrap from the end.
     */
    private static final String BOOK = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg";

    private BaseDevice fitnessDevice;

    public static FitnessDataController getInstance() {
        if (instance == null) {
            synchronized (FitnessDataController.class) {
                if (instance == null) {
                    instance = new FitnessDataController();
                }
            }
        }
        return instance;
    }

    public void initDevice(FitnessDevice fitnessDevice) {
        this.fitnessDevice = fitnessDevice;
        // the next pkgData appends this device's address octet
        this.flag = "fa";
    }

    public String parseSendData(ControlEvent controlEvent) {
        return FitnessEventParser.parseEvent(controlEvent, fitnessDevice);
    }

    /**
     * key drops the first 4 and last 2 chars and starts with the command. value drops 2 more, so
     * it is the payload after the command. Only command 21 returns a reply, "a1" plus the payload.
     * Command 22 is parsed like 21 but gets no reply.
     */
    public String parseReceiveData(String data) {
        HardwareData hardwareData = fitnessDevice.getHardwareData();
        String key = data.substring(4, data.length() - 2);
        String value = data.substring(6, data.length() - 2);

        String cmd = StringUtil.charToHex(key.toCharArray(), 0, 2);
        char[] vArr = value.toCharArray();

        // Unknown commands get -1 and fall to default, so they change nothing and return null.
        int type;
        switch (cmd) {
            case CMD_20:
                type = 0;
                break;
            case CMD_21:
                type = 1;
                break;
            case CMD_22:
                type = 2;
                break;
            case CMD_23:
                type = 3;
                break;
            default:
                type = -1;
                break;
        }

        switch (type) {
            case 0:
                parse20(vArr);
                break;
            case 1:
                parse21(vArr);
                // Example: for data "faab21" + payload + two trailing chars, the reply is "a1" +
                // payload.
                return CMD_A1.toLowerCase() + value;
            case 2:
                parse21(vArr);
                break;
            case 3:
                parse23(vArr);
                if ("00:00".equals(hardwareData.curTime)) {
                    return null;
                }
                break;
            default:
                break;
        }
        return null;
    }


    /**
     * Prefixes the flag (built from the device address) and appends the check value.
     */
    public byte[] pkgData(String data) {
        String address = fitnessDevice.getBluetoothDevice().getAddress();
        String str[] = address.split(":");
        // Runs only on the first call after initDevice, then the flag stays fixed for that
        // device. Example: "11:AB:…" gives "faab".
        if (flag.length() < FLAG_LENGTH) {
            this.flag = flag + str[1].toLowerCase();
        }
        // parse20 reads this flag through TypeUtil.isRiding, so how limits are decoded depends on
        // an earlier pkgData call.
        fitnessDevice.getHardwareData().flag = flag;
        // The check value covers only data, not the flag. Example: flag "faab" and data "a2…" give
        // the bytes of "faab" + data + check.
        return StringUtil.parseHexStringToBytes(flag + data + StringUtil.getCheckValue(data));
    }

    /**
     * Reads the limits frame: chars 0–1 hold max damp, 2–3 max slope, 4–5 the program count and
     * 6–9 the speed limits.
     */
    private void parse20(char[] src) {
        HardwareData hardwareData = fitnessDevice.getHardwareData();
        hardwareData.maxDamp = StringUtil.parse16to10(StringUtil.charToHex(src, 0, 2));
        hardwareData.maxSlope = StringUtil.parse16to10(StringUtil.charToHex(src, 2, 2));
        // Riding devices send one four-char max speed in tenths. Others send min and max as two
        // chars each, e.g. "96" is 150, stored as 15.
        if (TypeUtil.isRiding(hardwareData.flag)) {
            hardwareData.maxSpeed = StringUtil.parse16to10(StringUtil.charToHex(src, 6, 4)) / 10;
        } else {
            hardwareData.minSpeed = StringUtil.parse16to10(StringUtil.charToHex(src, 6, 2)) / 10;
            hardwareData.maxSpeed = StringUtil.parse16to10(StringUtil.charToHex(src, 8, 2)) / 10;
        }
        // minSpeed is raised to 1 when zero. For riding devices it is not read here, so an earlier
        // value is kept and floored.
        if (hardwareData.minSpeed <= 0) {
            hardwareData.minSpeed = 1;
        }
        // The raw count is divided by 4, e.g. 0x0C = 12 gives 3 programs.
        hardwareData.maxProgramCount = (int) (StringUtil.parse16to10(StringUtil.charToHex(src, 4, 2)) / 4);
        // This type overrides both speeds after the floor, with unscaled values, so its minSpeed
        // can be 0. A zero program count becomes 3.
        if (fitnessDevice.getDeviceType() == DeviceInfoManager.SUSHENJI) {
            if (hardwareData.maxProgramCount == 0) {
                hardwareData.maxProgramCount = 3;
            }
            hardwareData.maxSpeed = StringUtil.parse16to10(StringUtil.charToHex(src, 6, 4));
            hardwareData.minSpeed = StringUtil.parse16to10(StringUtil.charToHex(src, 6, 2));
        }
    }

    /**
     * Reads the mode frame: chars 8–9 hold the mode code, and that code decides which fields chars
     * 0–7 fill. Branches are tried in order, so a code starting with 9, 1 or 3 never reaches the
     * target branches below.
     */
    private void parse21(char[] src) {
        HardwareData hardwareData = fitnessDevice.getHardwareData();

        hardwareData.curModel = StringUtil.charToHex(src, 8, 2);
        hardwareData.error = TypeUtil.isError(hardwareData.curModel);
        if (TypeUtil.isProgram(hardwareData.curModel)) {
            // Example: mode "52" gives 0x52 − 0x50 + 1 = 3.
            hardwareData.curProgram = (int) (StringUtil.parse16to10(hardwareData.curModel) - StringUtil.parse16to10("50") + 1);
        } else if (hardwareData.curModel.startsWith("f")) {
            // Among the f codes, only "f4", which FitnessEventParser sends for pause, clears the
            // count.
            if (hardwareData.curModel.equals("f4")) {
                hardwareData.curCount = 0;
            }
        } else if (hardwareData.curModel.startsWith("9") || hardwareData.curModel.startsWith("1") || hardwareData.curModel.startsWith("3")) {
            hardwareData.curDamp = StringUtil.parse16to10ByInt(StringUtil.charToHex(src, 0, 2));
            hardwareData.curSlope = StringUtil.parse16to10ByInt(StringUtil.charToHex(src, 2, 2));
        } else if (hardwareData.curModel.endsWith("1") || TypeUtil.isProgram(hardwareData.curModel)) {
            // Each target branch clears the old targets first. It then stores the new target from
            // chars 0–3 as both the target and the current value, so live data starts from the
            // target.
            resetDown(hardwareData);
            int curTime = (int) StringUtil.parse16to10(StringUtil.charToHex(src, 0, 4));
            hardwareData.downModel = DownModel.TIME;
            hardwareData.downTime = StringUtil.getTimeStr(curTime);
            hardwareData.downIntTime = curTime;
            hardwareData.curTime = hardwareData.downTime;
            Logger.logD(hardwareData.downTime);
        } else if (hardwareData.curModel.endsWith("2")) {
            resetDown(hardwareData);
            hardwareData.downModel = DownModel.DIS;
            // Distance arrives in tenths: 0x0032 = 50 gives 5.
            hardwareData.downDistance = StringUtil.parse16to10(StringUtil.charToHex(src, 0, 4)) / 10;
            hardwareData.curDistance = hardwareData.downDistance;
        } else if (hardwareData.curModel.endsWith("3")) {
            resetDown(hardwareData);
            hardwareData.downModel = DownModel.CAL;
            hardwareData.downCalorie = StringUtil.parse16to10(StringUtil.charToHex(src, 0, 4));
            hardwareData.curCalorie = hardwareData.downCalorie;
        } else if (hardwareData.curModel.endsWith("7")) {
            resetDown(hardwareData);
            hardwareData.downModel = DownModel.STEP;
            hardwareData.downCount = (int) StringUtil.parse16to10(StringUtil.charToHex(src, 0, 4));
            hardwareData.curCount = hardwareData.downCount;
        } else if (hardwareData.curModel.equals("00")) {
            resetDown(hardwareData);
            resetData(hardwareData);
        }

        // Speed sits in chars 4–7. It is unscaled for these three types and in tenths for the
        // rest, matching FitnessEventParser's scaling.
        if (fitnessDevice.getDeviceType() == DeviceInfoManager.SUSHENJI || fitnessDevice.getDeviceType() == DeviceInfoManager.TABUJI
                || fitnessDevice.getDeviceType() == DeviceInfoManager.PAXINGJI) {
            float speed = StringUtil.parse16to10(StringUtil.charToHex(src, 4, 4));
            // A zero speed during a running mode is ignored, so the last speed is kept.
            if (speed == 0 && TypeUtil.isRunning(hardwareData.curModel)) {
                return;
            }
            hardwareData.curSpeed = speed;
        } else {
            float speed = StringUtil.parse16to10(StringUtil.charToHex(src, 4, 4)) / 10;
            if (speed == 0 && TypeUtil.isRunning(hardwareData.curModel)) {
                return;
            }
            hardwareData.curSpeed = speed;
        }
    }

    /**
     * Reads the live-data frame: chars 0–3 hold time, 4–7 distance, 8–11 calories, 12–13 pulse and
     * 14–17 count.
     */
    private void parse23(char[] src) {
        HardwareData hardwareData = fitnessDevice.getHardwareData();
        int curTime = (int) StringUtil.parse16to10(StringUtil.charToHex(src, 0, 4));
        hardwareData.curTime = StringUtil.getTimeStr(curTime);
        // In time countdown the device reports time left, so elapsed time is target minus
        // reported, e.g. 600 − 450 = 150. A zero on either side keeps the old value.
        if (hardwareData.downModel == DownModel.TIME) {
            if (hardwareData.downIntTime > 0 && curTime > 0) {
                hardwareData.intCurTime = hardwareData.downIntTime - curTime;
            }
        } else {
            hardwareData.intCurTime = curTime;
        }

        int distanceB = StringUtil.parse16to10ByInt(StringUtil.charToHex(src, 4, 1));
        float distance = 0f;
        // A first hex digit above 7 flags a value in hundredths. That bit is dropped and the rest
        // divided by 100, e.g. "8123" gives 0x0123 = 291, so 2.91; otherwise "0123" gives 29.1.
        if (distanceB > 7) {
            String hexDigit = Integer.toHexString(distanceB - 8);
            distance = StringUtil.parse16to10(hexDigit + StringUtil.charToHex(src, 5, 3)) / 100f;
        } else {
            distance = StringUtil.parse16to10(StringUtil.charToHex(src, 4, 4)) / 10f;
        }
        // In distance countdown the report is the distance left, so realDis = target − left +
        // 0.01, e.g. 5 − 3.2 + 0.01 = 1.81. A zero report keeps the old values.
        if (hardwareData.downModel == DownModel.DIS) {
            if (distance > 0) {
                hardwareData.curDistance = distance;
                hardwareData.realDis = hardwareData.downDistance - distance + 0.01f;
            }
        } else {
            hardwareData.curDistance = distance;
            hardwareData.realDis = hardwareData.curDistance;
        }

        int calorieB = StringUtil.parse16to10ByInt(StringUtil.charToHex(src, 8, 1));
        float calorie = 0;
        // The same flag bit marks calories in tenths instead of whole units, e.g. "8064" gives 100
        // / 10 = 10.
        if (calorieB > 7) {
            String hexDigit = Integer.toHexString(calorieB - 8);
            calorie = StringUtil.parse16to10(hexDigit + StringUtil.charToHex(src, 9, 3)) / 10;
        } else {
            calorie = StringUtil.parse16to10(StringUtil.charToHex(src, 8, 4));
        }
        // In calorie countdown realCal is target − left + 1; otherwise it is the reported value
        // truncated to int.
        if (hardwareData.downModel == DownModel.CAL) {
            if (calorie > 0) {
                hardwareData.curCalorie = calorie;
                hardwareData.realCal = (int) ((hardwareData.downCalorie - calorie) + 1);
            }
        } else {
            hardwareData.curCalorie = calorie;
            hardwareData.realCal = (int) (hardwareData.curCalorie);
        }
        hardwareData.curPulse = StringUtil.parse16to10(StringUtil.charToHex(src, 12, 2));
        hardwareData.curCount = (int) StringUtil.parse16to10(StringUtil.charToHex(src, 14, 4));
        // Steps done: while a count target counts down, the device reports the steps left.
        hardwareData.realStep = hardwareData.downModel == DownModel.STEP ? hardwareData.downCount - hardwareData.curCount : hardwareData.curCount;
        hardwareData.realTime = hardwareData.intCurTime;

        // YALING devices, and TIAOSHENG devices with zero reported calories, get calories
        // estimated as count / 8 with integer division, e.g. 83 counts give 10. In modes "17" and
        // "07" the count used is target minus reported.
        if (fitnessDevice.getDeviceType() == DeviceInfoManager.YALING || (fitnessDevice.getDeviceType() == DeviceInfoManager.TIAOSHENG && hardwareData.curCalorie == 0)) {
            if (hardwareData.curModel.equals("17") || hardwareData.curModel.equals("07")) {
                hardwareData.curCalorie = (hardwareData.downCount - hardwareData.curCount) / 8;
            } else {
                hardwareData.curCalorie = hardwareData.curCount / 8;
            }
        }
    }

    /**
     * Builds "b0", then a random odd key in 1..255 as two hex digits, then each address octet
     * XORed with BOOK[key − i]. A six-octet address yields 16 hex chars, and the random key makes
     * the output differ between calls.
     */
    public String securityData(String devieID) {
        SecureRandom random = new SecureRandom();
        int key = random.nextInt(255) + 1;
        // Even keys are bumped by one, e.g. 254 becomes 255, so the key is always odd.
        if (key % 2 == 0) {
            key++;
        }

        char[] srcBuff = BOOK.toCharArray();
        String[] deviceIDArray = devieID.split(":");
        StringBuilder result = new StringBuilder();
        result.append(CMD_B0.toLowerCase());
        result.append(StringUtil.parse10to16L2(key));
        // each address byte is XORed with a BOOK character picked by the random key
        for (int i = 0; i < deviceIDArray.length; i++) {
            int value = (int) StringUtil.parse16to10(deviceIDArray[i]);
            int keyIndex = key - i;
            // Key 1 with octet i = 3 gives −2, which wraps to the second-to-last BOOK char.
            if (keyIndex < 0) {
                keyIndex = srcBuff.length + keyIndex;
            }
            char secretKey = srcBuff[keyIndex];
            int temp = value ^ secretKey;
            String hexTemp = StringUtil.parse10to16L2(temp);
            result.append(hexTemp);
        }
        return result.toString();
    }

    /**
     * Zeroes the live values; parse21 calls it only for mode "00".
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
     * Returns to NORMAL mode with no targets, so later parse23 calls keep values as reported.
     */
    private void resetDown(HardwareData hardwareData) {
        hardwareData.downTime = "00:00";
        hardwareData.downIntTime = 0;
        hardwareData.downModel = DownModel.NORMAL;
        hardwareData.downDistance = 0;
        hardwareData.downCalorie = 0;
        hardwareData.downCount = 0;
    }
}
