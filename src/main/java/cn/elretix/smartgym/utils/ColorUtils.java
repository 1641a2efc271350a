/*
 * Maps each data type to a fixed marker colour, so a figure looks the same on every screen.
 */
package cn.elretix.smartgym.utils;

import android.graphics.Color;
import android.support.annotation.ColorInt;

import cn.elretix.smartgym.constants.DataType;

public class ColorUtils {

    /**
     * Marker colour of a data type, the same wherever that type is shown.
     */
    @ColorInt
    public static int getColorByDt(@DataType int dataType) {
        // Speed, frequency, turn speed and strength share one colour, and slope, damp and program
        // share another. Types not listed here, such as COUNT and TIMES, fall to the default.
        switch (dataType) {
            case DataType.TIME:
                return Color.parseColor("#41CE47");
            case DataType.DISTANCE:
                return Color.parseColor("#2F9BFF");
            case DataType.CALORIE:
                return Color.parseColor("#FD6F58");
            case DataType.PULSE:
                return Color.parseColor("#E53935");
            case DataType.SPEED:
            case DataType.FREQUENCY:
            case DataType.TURN_SPEED:
            case DataType.STRENGTH:
                return Color.parseColor("#FFB300");
            case DataType.SLOPE:
            case DataType.DAMP:
            case DataType.PROGRAM:
                return Color.parseColor("#8E67F0");
            default:
                return Color.parseColor("#00BFA5");
        }
    }
}
