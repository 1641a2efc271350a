/*
 * Writes debug messages to logcat under the single tag "smartgym".
 */
package cn.elretix.smartgym.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "smartgym";

    public static void logd(String msg) {
        Log.d(TAG, msg);
    }
}
