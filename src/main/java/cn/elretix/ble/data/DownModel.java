/*
 * Integer mode codes matching HardwareData's two-digit curModel values, in the same order.
 */
package cn.elretix.ble.data;

public interface DownModel {
    int CAL = 3;
    int DIS = 2;
    int TIME = 1;
    int NORMAL = 0;
    int STEP = 5;
    int PROGRAM = 4;
}
