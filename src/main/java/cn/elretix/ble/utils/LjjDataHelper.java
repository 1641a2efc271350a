/*
 * Translates between control requests from the app and the hex text exchanged with a fitness
 * device, keeping the device's HardwareData in step. parseControl turns a ControlEvent into an
 * outgoing hex command, and along the way it clamps targets and sets countdown state. parseRecData
 * reads an incoming hex frame by its type characters and writes speed, slope, limits, totals and
 * mode back into the same HardwareData. The two methods meet through that shared object: the
 * limits read from a "0a" frame bound the speeds and slopes that parseControl later encodes. A
 * handshake number chosen in hand() is kept in randomNum, so that a later "08"/"04" frame can be
 * answered by reordering its bytes through pswBook.
 */
package cn.elretix.ble.utils;

import cn.elretix.ble.data.DownModel;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class LjjDataHelper {
    /**
     * Built once, eagerly, and handed out by getInstance, so hand()'s timestamp and handshake
     * number are shared by every caller.
     */
    private static final LjjDataHelper instance = new LjjDataHelper();
    private Random random = new Random();

    private Random getRandom() {
        return random;
    }


    public static LjjDataHelper getInstance() {
        return instance;
    }


    /**
     * Returns the command as bare lowercase hex text and mutates baseDevice's HardwareData in
     * place. Some types only change state, such as the countdowns and MODEL, and types with no
     * case here, such as DAMP or NAME, return an empty string.
     */
    public String parseControl(BaseDevice baseDevice, ControlEvent event) {
        StringBuilder builder = new StringBuilder();
        switch (event.type) {
            case TypeUtil.SPEED:
                baseDevice.getHardwareData().curSpeed = event.floatValue;
                // The upper bound is applied before the lower one, so if minSpeed exceeds maxSpeed
                // the value ends at minSpeed.
                if (baseDevice.getHardwareData().curSpeed >= baseDevice.getHardwareData().maxSpeed) {
                    baseDevice.getHardwareData().curSpeed = (baseDevice.getHardwareData().maxSpeed);
                }
                if (baseDevice.getHardwareData().curSpeed <= baseDevice.getHardwareData().minSpeed) {
                    baseDevice.getHardwareData().curSpeed = (baseDevice.getHardwareData().minSpeed);
                }
                //01011e
                builder.append(SEND_01);
                builder.append(SEND_01);
                // Speed goes out in tenths, truncated: 2.5 becomes 25, hex "19", giving "010119".
                // Single digits are padded to two, but values of 25.6 or more give three hex
                // digits, which are not cut.
                String speedHex = Integer.toHexString((int) (baseDevice.getHardwareData().curSpeed * 10));
                if (speedHex.length() < 2) {
                    speedHex = "0" + speedHex;
                }
                builder.append(speedHex);
                break;
            case TypeUtil.HAND:
                // Empty when a handshake was built less than a second ago.
                builder.append(hand());
                break;
            case TypeUtil.HEART_PKG:
                //a0030134
                HardwareData sendData = baseDevice.getHardwareData();
                // Reads the current state without changing it. For model "02", speed 1.0 and slope
                // 3 it builds "a003" + "02" + "0a" + "03". curModel is appended as it stands, so
                // the packet width depends on it holding two characters.
                String speedH = Integer.toHexString((int) (sendData.curSpeed * 10));
                if (speedH.length() < 2) {
                    speedH = "0" + speedH;
                }
                String slopeH = Integer.toHexString(sendData.curSlope);
                if (slopeH.length() < 2) {
                    slopeH = "0" + slopeH;
                }
                builder.append("a003");
                builder.append(sendData.curModel);
                builder.append(speedH);
                builder.append(slopeH);
                break;

            case TypeUtil.TIMEDOWN:
            // PROGRAM is handled exactly like TIMEDOWN.
            case TypeUtil.PROGRAM:
                // Each countdown starts from cleared totals and cleared countdown fields, then
                // records which quantity counts down; parseRecData later subtracts live totals
                // from these targets.
                baseDevice.getHardwareData().clean();
                baseDevice.getHardwareData().cleanDown();
                baseDevice.getHardwareData().downModel = DownModel.TIME;
                // The event value is read as minutes and stored as whole seconds: 1.5 becomes 90
                // and 0.99 becomes 59.
                baseDevice.getHardwareData().downIntTime = (int) (event.floatValue * 60);
                break;

            case TypeUtil.DISTANCEDOWN:
                baseDevice.getHardwareData().clean();
                baseDevice.getHardwareData().cleanDown();
                baseDevice.getHardwareData().downModel = DownModel.DIS;
                baseDevice.getHardwareData().downDistance = event.floatValue;
                break;

            case TypeUtil.CALORIEDOWN:
                baseDevice.getHardwareData().clean();
                baseDevice.getHardwareData().cleanDown();
                baseDevice.getHardwareData().downModel = DownModel.CAL;
                baseDevice.getHardwareData().downCalorie = event.floatValue;
                break;

            case TypeUtil.MODEL:
                // Only resets totals and countdown state; no bytes are produced.
                baseDevice.getHardwareData().clean();
                baseDevice.getHardwareData().cleanDown();
                break;

            case TypeUtil.SLOPE:
                //0401xx
                baseDevice.getHardwareData().curSlope = (int) event.floatValue;
                // The slope is truncated to an int before clamping, so 3.7 becomes 3; a request of
                // 5 with maxSlope 4 is sent as "040104".
                if (baseDevice.getHardwareData().curSlope >= baseDevice.getHardwareData().maxSlope) {
                    baseDevice.getHardwareData().curSlope = (int) (baseDevice.getHardwareData().maxSlope);
                }
                // Encodes the clamped curSlope.
                String slopeHex = Integer.toHexString(baseDevice.getHardwareData().curSlope);
                if (slopeHex.length() < 2) {
                    slopeHex = "0" + slopeHex;
                }
                builder.append(SEND_04);
                builder.append(SEND_01);
                builder.append(slopeHex);
                break;

            case TypeUtil.START:
                //a30101
                builder.append(SEND_A3);
                builder.append(SEND_01);
                builder.append(SEND_01);
                break;
            case TypeUtil.STOP:
                Logger.logE("stop");
                //010100
                builder.append(SEND_01);
                builder.append(SEND_01);
                builder.append("00");
                break;
            case TypeUtil.CLEAR:
                builder.append("f00101");
                break;
            case TypeUtil.READ_DATA:
                //0a0101
                builder.append("0a0101");
                break;


        }
        return builder.toString();
    }

    /**
     * Builds the "08" "01" handshake with a fresh random byte, at most once per second. A second
     * call within 1000 ms returns "" and leaves lastHandTime and randomNum unchanged. The chosen
     * number is kept so that the "08"/"04" reply in parseRecData can pick a pswBook row from it.
     */
    private String hand() {
        if (System.currentTimeMillis() - lastHandTime < 1000) {
            return "";
        }
        lastHandTime = System.currentTimeMillis();
        //08 0155
        StringBuilder builder = new StringBuilder();
        // nextInt(0xff) gives 0 to 254, so the hex has one or two digits; 10 becomes "0a" and the
        // message "08010a".
        randomNum = getRandom().nextInt(0xff);
        String randomHex = Integer.toHexString(randomNum);
        if (randomHex.length() < 2) {
            randomHex = "0" + randomHex;
        }
        builder.append(SEND_08);
        builder.append(SEND_01);
        builder.append(randomHex);
        return builder.toString();
    }

    /**
     * Both fields link hand() to parseRecData; randomNum stays 0 until the first handshake, which
     * selects pswBook row 0.
     */
    private long lastHandTime = 0;
    private int randomNum;

    private static final String HEADER = "a9";

    /**
     * Two-character hex fragments concatenated into outgoing commands.
     */
    private static final String SEND_0A = "0a";
    private static final String SEND_01 = "01";
    private static final String SEND_02 = "02";
    private static final String SEND_04 = "04";
    private static final String SEND_08 = "08";
    private static final String SEND_1E = "1e";
    private static final String SEND_A0 = "a0";
    private static final String SEND_A2 = "a2";
    private static final String SEND_A3 = "a3";

    // Locale.US: the text is parsed back with Float.valueOf, which takes no decimal comma.
    private DecimalFormat speedFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Decodes one received frame given as hex text: characters 2–4 select the frame type and 4–6 a
     * subtype, so data needs at least six characters or substring throws. A non-null result is a
     * reply to send, and only type "08" produces one. Other types update HardwareData, or post an
     * event for "fe", and return null.
     */
    public String parseRecData(BaseDevice baseDevice, String data) {
        HardwareData hardwareData = baseDevice.getHardwareData();
        String typeStr = data.substring(2, 4);
        String subStr = data.substring(4, 6);
        int mode = 0;
        switch (typeStr) {
            case "09"://状态返回
                // Status frame: characters 6–8 become curModel. Model "02" resets speed to
                // minSpeed, falling back to 0.8 when that minimum is 0, and model "06" zeroes the
                // speed.
                hardwareData.curModel = data.substring(6, 8);
                switch (hardwareData.curModel) {
                    case "02":
                        hardwareData.curSpeed = hardwareData.minSpeed;
                        if (hardwareData.curSpeed == 0) {
                            hardwareData.curSpeed = 0.8f;
                            Logger.logE("setMin");

                        }
                        break;
                    case "06":
                        hardwareData.curSpeed = 0;
                        break;
                }
                break;
            case "02":
                // The last two characters are left out of the payload, and a payload shorter than
                // 26 characters returns null before any state is touched.
                String payload = data.substring(6, data.length() - 2);
                if (payload.length() < 26) {
                    return null;
                }
                // Payload layout in hex characters: pulse 0–2, calorie 2–8, distance 8–12, count
                // 12–18, time 18–22, speed 22–26.
                String pulseStr = payload.substring(0, 2);
                String kaliStr = payload.substring(2, 8);
                String distanceStr = payload.substring(8, 12);
                String countStr = payload.substring(12, 18);
                String timeStr = payload.substring(18, 22);
                String speedStr = payload.substring(22, 26);
                hardwareData.error = false;
                // Calorie comes in hundredths and distance in thousandths: "0003e8" gives 10.0 and
                // "07d0" gives 2.0. The real* fields keep these raw totals from before the
                // countdown subtraction below.
                hardwareData.curCalorie = StringUtil.parse16to10(kaliStr) / 100.0f;
                hardwareData.curDistance = StringUtil.parse16to10(distanceStr) / 1000.0f;
                hardwareData.intCurTime = StringUtil.parse16to10ByInt(timeStr);
                hardwareData.curCount = StringUtil.parse16to10ByInt(countStr);
                hardwareData.realTime = hardwareData.intCurTime;
                hardwareData.realStep = hardwareData.curCount;
                hardwareData.realCal = (int) hardwareData.curCalorie;
                hardwareData.realDis = hardwareData.curDistance;
                hardwareData.curTime = StringUtil.getTimeStr(hardwareData.intCurTime);
                // Any elapsed time marks the device as running in model "02".
                if (hardwareData.intCurTime > 0) {
                    hardwareData.curModel = "02";
                }
                // 倒计模式下显示剩余值
                if (hardwareData.downModel == DownModel.CAL) {
                    // With downCalorie 50 and 10.0 burned, 40.0 is shown; with downIntTime 600 and
                    // 90 seconds elapsed, the time reads "08:30".
                    hardwareData.curCalorie = hardwareData.downCalorie - hardwareData.curCalorie;
                } else if (hardwareData.downModel == DownModel.DIS) {
                    hardwareData.curDistance = hardwareData.downDistance - hardwareData.curDistance;
                } else if (hardwareData.downModel == DownModel.TIME) {
                    hardwareData.curTime = StringUtil.getTimeStr(hardwareData.downIntTime - hardwareData.intCurTime);
                }

                hardwareData.curPulse = StringUtil.parse16to10ByInt(pulseStr);
                break;
            case "03":
                hardwareData.error = true;
                break;
            case "fe":
                hardwareData.curModel = "02";
                // READ_DATA is the type that parseControl encodes as "0a0101".
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.READ_DATA));
                break;
            case "05"://a93005010165DA
                // Key frame: characters 6–8 from "01" to "06" map to modes 0–5. Mode 0 sets model
                // "01" and mode 1 sets "06"; any other value becomes -1 and changes nothing.
                switch (data.substring(6, 8)) {
                    case "01": mode = 0;
                        break;
                    case "02": mode = 1;
                        break;
                    case "03": mode = 2;
                        break;
                    case "04":
                        mode = 3;
                        break;
                    case "05": mode = 4;
                        break;
                    case "06": mode = 5;
                        break;
                    default: mode = -1;
                }
                switch (mode) {
                    case 0:
                        baseDevice.getHardwareData().curModel = "01";
                        break;
                    case 1:
                        baseDevice.getHardwareData().curModel = "06";
                        break;
                    case 2:
                        // Each step of 0.1 is rounded to one decimal through speedFormat and
                        // parsed back, so repeated presses do not pile up float error; 2.0 becomes
                        // 2.1. Modes 4 and 5 step the slope by one.
                        hardwareData.curSpeed = Float.valueOf(speedFormat.format(hardwareData.curSpeed + 0.1f));
                        break;
                    case 3: hardwareData.curSpeed = Float.valueOf(speedFormat.format(hardwareData.curSpeed - 0.1)); break;
                    case 4: hardwareData.curSlope++; break;
                    case 5: hardwareData.curSlope--; break;
                }
                break;

            case "08":
                if (subStr.equalsIgnoreCase("04")) {
                    // Challenge frame: the four bytes at characters 6–14 are reordered. Their
                    // input order comes from the last handshake number mod 6, and their output
                    // order from the last of the four bytes mod 6.
                    String pswe = data.substring(12, 14);
                    String psw = data.substring(6, 14);
                    return "0804" + getPswData(randomNum % 6, Integer.valueOf(pswe, 16) % 6, psw);
                } else if (subStr.equalsIgnoreCase("01")) {
                    // A handshake request is answered with a new handshake, or with "" if one went
                    // out less than a second ago.
                    return hand();
                }
                break;
            case "e0":
                // Single-byte speed in tenths, so "19" gives 2.5; the slope frame below is read as
                // a plain byte.
                hardwareData.curSpeed = Integer.parseInt(data.substring(6, 8), 16) / 10f;
                break;
            case "e1":
                hardwareData.curSlope = Integer.parseInt(data.substring(6, 8), 16);
                break;
            case "0a":
                String lowSpeed = data.substring(6, 8);
                String highSpeed = data.substring(8, 10);
                String lowSlope = data.substring(10, 12);
                String highSlope = data.substring(12, 14);
                // Limits frame: speeds come in tenths and slopes as whole values, so "08" and "78"
                // give 0.8 and 12.0. These limits bound the SPEED and SLOPE clamping in
                // parseControl.
                hardwareData.minSpeed = StringUtil.parse16to10ByInt(lowSpeed) / 10f;
                hardwareData.maxSpeed = StringUtil.parse16to10ByInt(highSpeed) / 10f;
                hardwareData.minSlope = StringUtil.parse16to10ByInt(lowSlope);
                hardwareData.maxSlope = StringUtil.parse16to10ByInt(highSlope);
                break;

        }

        return null;
    }

    /**
     * Splits the first eight characters of str into four two-character pieces labelled by
     * pswBook[row], then emits them in the label order of pswBook[sort]. For row 0, sort 2 and str
     * "11223344", the labels are a=11, b=22, c=33 and d=44, and the result is "33112244". Both
     * indices must be 0–5, which the callers' mod 6 gives for non-negative inputs.
     */
    private String getPswData(int row, int sort, String str) {
        StringBuilder builder = new StringBuilder();
        String[] sorted = pswBook[row];
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < sorted.length; i++) {
            String s = sorted[i];
            String psw = str.substring(i * 2, i * 2 + 2);
            map.put(s, psw);
        }
        String[] sortBook = pswBook[sort];
        for (String s : sortBook) {
            builder.append(map.get(s));
        }
        return builder.toString();
    }

    /**
     * Six orderings of the same four labels; a row gives the label of each input position, or the
     * order of the output.
     */
    private String[][] pswBook = {
            {"a", "b", "c", "d"},
            {"a", "b", "d", "c"},
            {"c", "a", "b", "d"},
            {"d", "a", "b", "c"},
            {"c", "d", "a", "b"},
            {"d", "c", "a", "b"}
    };

}
