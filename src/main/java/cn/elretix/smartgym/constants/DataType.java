package cn.elretix.smartgym.constants;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kinds of live sport data (SportData.dataType) and the hardware field each one shows.
 */
@IntDef({DataType.TIME, DataType.DISTANCE, DataType.CALORIE, DataType.PROGRAM, DataType.SPEED,
        DataType.SLOPE, DataType.PULSE, DataType.COUNT, DataType.DAMP, DataType.FREQUENCY,
        DataType.TIMES, DataType.TURN_SPEED, DataType.STRENGTH})
@Retention(RetentionPolicy.SOURCE)
public @interface DataType {
    /** curTime */
    int TIME = 0;
    /** curDistance, km */
    int DISTANCE = 1;
    /** curCalorie, kcal */
    int CALORIE = 2;
    /** curProgram */
    int PROGRAM = 3;
    /** curSpeed, km/h */
    int SPEED = 4;
    /** curSlope */
    int SLOPE = 5;
    /** curPulse */
    int PULSE = 6;
    /** curCount: steps or strokes */
    int COUNT = 7;
    /** curDamp: resistance */
    int DAMP = 8;
    /** curSpeed of a dumbbell: lifts per minute */
    int FREQUENCY = 9;
    /** curCount of a counting machine */
    int TIMES = 10;
    /** curSpeed of an ab roller: turns per minute */
    int TURN_SPEED = 11;
    /** curSpeed of a body-shaping machine: its strength level */
    int STRENGTH = 12;
}
