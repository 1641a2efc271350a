/*
 * Turns a ControlEvent into the hex command string for a fitness device and updates the device's
 * HardwareData to match. Most results are "a2" + an 8-char value + a two-char command, but status
 * requests return "a31e00" instead. Target events first clear old targets and live data, then
 * store the new target, so frames later decoded by FitnessDataController count against it. The
 * other events reuse the current mode code and values, so HardwareData must already reflect the
 * device state.
 */
package cn.elretix.ble.utils;

import cn.elretix.ble.data.DownModel;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;

public class FitnessEventParser {
    /**
     * Clears targets before live data; it runs only before a new target is set.
     */
    private static void cleanData(HardwareData hardwareData) {
        hardwareData.cleanDown();
        hardwareData.clean();
    }

    public static String parseEvent(ControlEvent controlEvent, BaseDevice baseDevice) {
        HardwareData hardwareData = baseDevice.getHardwareData();
        String cmd = null;
        String value = null;
        switch (controlEvent.type) {
            case TypeUtil.TIMEDOWN: // time
                cleanData(hardwareData);
                hardwareData.downModel = DownModel.TIME;
                // Converts minutes to seconds, e.g. 2.5 gives 150.
                hardwareData.downIntTime = (int) (controlEvent.floatValue * 1 * 60);
                hardwareData.downTime = StringUtil.getTimeStr((int) (controlEvent.floatValue * 60));
                cmd = "01";
                int time = (int) StringUtil.getTime(hardwareData.downTime);
                value = StringUtil.parse10to16L4(time) + "0000";
                break;
            case TypeUtil.DISTANCEDOWN: // distance
                cleanData(hardwareData);
                hardwareData.downModel = DownModel.DIS;
                hardwareData.downDistance = controlEvent.floatValue;
                hardwareData.curDistance = hardwareData.downDistance;
                // Sent in tenths: 3.5 becomes 35, padded with "0000" to the 8-char value.
                value = StringUtil.parse10to16L4((int) (hardwareData.downDistance * 10)) + "0000";
                cmd = "02";
                break;
            case TypeUtil.CALORIEDOWN: // calories
                cleanData(hardwareData);
                hardwareData.downModel = DownModel.CAL;
                hardwareData.downCalorie = controlEvent.floatValue;
                hardwareData.curCalorie = hardwareData.downCalorie;
                value = StringUtil.parse10to16L4((int) hardwareData.downCalorie) + "0000";
                cmd = "03";
                break;
            case TypeUtil.COUNTDOWN: // count
                cleanData(hardwareData);
                hardwareData.downModel = DownModel.STEP;
                hardwareData.downCount = (int) controlEvent.floatValue;
                hardwareData.curCount = hardwareData.downCount;
                value = StringUtil.parse10to16L4(hardwareData.downCount) + "0000";
                cmd = "07";
                break;
            case TypeUtil.SLOPE: // slope
                hardwareData.curSlope = (int) controlEvent.floatValue;
                // The value is damp byte 00, then slope, then speed in tenths. Reusing curModel
                // keeps the device in its current mode.
                value = "00" + StringUtil.parse10to16L2(hardwareData.curSlope) + StringUtil.parse10to16L4((int) (hardwareData.curSpeed * 10));
                cmd = hardwareData.curModel;
                break;
            case TypeUtil.SPEED: // speed
                hardwareData.curSpeed = controlEvent.floatValue;
                // This type takes whole speed units and the others take tenths, as parse21 reads
                // them back.
                if (baseDevice.getDeviceType() == DeviceInfoManager.SUSHENJI) {
                    value = StringUtil.parse10to16L2(hardwareData.curDamp) + StringUtil.parse10to16L2(hardwareData.curSlope) + StringUtil.parse10to16L4((int) hardwareData.curSpeed);
                } else {
                    value = StringUtil.parse10to16L2(hardwareData.curDamp) + StringUtil.parse10to16L2(hardwareData.curSlope) + StringUtil.parse10to16L4((int) (hardwareData.curSpeed * 10));
                }
                cmd = hardwareData.curModel;
                break;
            case TypeUtil.PROGRAM: // program
                // A non-numeric valueString throws NumberFormatException.
                int programValue = Integer.valueOf(controlEvent.valueString);
                value = StringUtil.parse10to16L4(programValue) + "0000";
                // The command is 0x50 plus curProgram, e.g. 2 gives 0x52, sent as "52".
                cmd = StringUtil.parse10to16L2((int) (StringUtil.parse16to10("50") + hardwareData.curProgram));
                break;
            case TypeUtil.DAMP: // resume
                // Same layout as SPEED, but with the slope byte zeroed.
                value = StringUtil.parse10to16L2(hardwareData.curDamp) + "00" + StringUtil.parse10to16L4((int) (hardwareData.curSpeed * 10));
                cmd = hardwareData.curModel;
                break;
            case TypeUtil.START: // start
                value = "00000000";
                cmd = "f3";
                break;
            case TypeUtil.STOP: // pause
                if (baseDevice.getDeviceType() == DeviceInfoManager.SUSHENJI) {
                    value = StringUtil.parse10to16L2(hardwareData.curDamp) + StringUtil.parse10to16L2(hardwareData.curSlope) + StringUtil.parse10to16L4((int) hardwareData.curSpeed);
                } else {
                    value = StringUtil.parse10to16L2(hardwareData.curDamp) + StringUtil.parse10to16L2(hardwareData.curSlope) + StringUtil.parse10to16L4((int) (hardwareData.curSpeed * 10));
                }
                cmd = "f4";
                break;
            case TypeUtil.MODEL: // stop
                value = "00000000";
                // "00" is the code parse21 treats as a reset.
                hardwareData.curModel = "00";
                cmd = hardwareData.curModel;
                break;
            case TypeUtil.READ_DATA: // status request
                cmd = "a3";
                // Skips the "a2" prefix that every other event gets.
                return (cmd + "1e00").toLowerCase();
            // Unknown types leave value and cmd null, so the concatenation gives "a2nullnull".
            default:
                break;
        }
        return ("a2" + value + cmd);
    }

}
