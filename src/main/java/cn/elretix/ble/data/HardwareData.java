/*
 * Mutable holder with public fields for fitness hardware limits, current readings, down targets,
 * real totals and a scale weight. clean zeroes the time, distance, calorie, pulse, count and real
 * totals. It keeps limits, mode, damp, slope, speed, program, weight and the error flag. cleanDown
 * resets the down targets and sets downModel to NORMAL.
 */
package cn.elretix.ble.data;

public class HardwareData {
    public String flag;
    public float maxDamp = 0;
    public float maxSlope = 0;
    /**
     * Default speed range is 0.8 to 14; the damp and slope limits and the program count start at
     * zero.
     */
    public float maxSpeed = 14;
    public float minSpeed = (float) 0.8;
    public float minSlope;
    public int maxProgramCount = 0;
    public int curDamp = 0;
    public int curSlope = 0;
    public float curSpeed = 0;
    // 00 正常，01 时间，02 距离，03卡路里，04 脉搏程式，05步数
    public String curModel = "00";
    public String curTime = "00:00";
    public float curDistance = 0;
    public float curCalorie = 0;
    public float curPulse = 0;
    public int curCount = 0;
    public int curProgram = 0;
    public String downTime = "00:00";
    public float downDistance = 0;
    public float downCalorie = 0;
    public int downCount = 0;
    public int downModel = 0;

    // 用于计算时间
    public int intCurTime = 0;
    public int downIntTime = 0;

    public int realTime = 0;
    public int realCal = 0;
    public float realDis = 0;
    public int realStep = 0;
    public boolean error = false;
    // body scale reading in kg, written by BodyScaleDataHelper
    public float weight = 0;


    public void clean() {
        intCurTime = 0;
        curTime = "00:00";
        curDistance = 0;
        curPulse = 0;
        curCount = 0;
        curCalorie = 0;
        realCal = 0;
        realDis = 0;
        realTime = 0;
        realStep = 0;
    }

    public void cleanDown() {
        downDistance = 0;
        downCalorie = 0;
        downTime = "00:00";
        downModel = DownModel.NORMAL;
        downIntTime = 0;
    }

    /**
     * Builds a new instance on each call, so callers never share one set of defaults.
     */
    public static HardwareData getDefault() {
        return new HardwareData();
    }


}
