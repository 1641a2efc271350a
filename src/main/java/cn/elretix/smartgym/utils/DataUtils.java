/*
 * Turns data types into label string resources, and formats a speed text with the number drawn
 * larger than its unit.
 */
package cn.elretix.smartgym.utils;

import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.constants.DataType;

public class DataUtils {

    /**
     * Label of a data type; withUnit adds its unit, e.g. "Speed(km/h)".
     */
    @StringRes
    public static int valueOfKey(@DataType int dataType, boolean withUnit) {
        // Only distance, calorie, speed, pulse, frequency and turn speed have a unit variant; the
        // other types return the same label whatever withUnit is. STRENGTH and any unknown type
        // give the strength label.
        switch (dataType) {
            case DataType.TIME:
                return R.string.time;
            case DataType.DISTANCE:
                return withUnit ? R.string.distance_unit : R.string.distance;
            case DataType.CALORIE:
                return withUnit ? R.string.calorie_unit : R.string.calorie1;
            case DataType.PROGRAM:
                return R.string.program;
            case DataType.SPEED:
                return withUnit ? R.string.speed_unit : R.string.speed;
            case DataType.SLOPE:
                return R.string.shengjiang;
            case DataType.PULSE:
                return withUnit ? R.string.pulse_unit : R.string.pulse;
            case DataType.COUNT:
                return R.string.step;
            case DataType.DAMP:
                return R.string.zuli;
            case DataType.FREQUENCY:
                return withUnit ? R.string.frequency_unit : R.string.frequency;
            case DataType.TIMES:
                return R.string.times;
            case DataType.TURN_SPEED:
                return withUnit ? R.string.turn_speed_unit : R.string.turn_speed;
            case DataType.STRENGTH:
            default:
                return R.string.strength;
        }
    }

    /**
     * Speed with its unit, the number larger than the unit: "6.0km/h".
     */
    public static CharSequence valueOfSpeed(String speed) {
        SpannableString text = new SpannableString(speed + "km/h");
        // The span ends at speed.length(), so only the number is enlarged: for "6.0" it covers
        // indices 0 to 3, leaving "km/h" at normal size.
        text.setSpan(new RelativeSizeSpan(1.5f), 0, speed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
