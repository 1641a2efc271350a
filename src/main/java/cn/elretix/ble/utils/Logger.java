/*
 * Sends debug, error and info messages to Android's Log under one fixed tag.
 */
package cn.elretix.ble.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "ble_manager";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }
}
