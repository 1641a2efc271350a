/*
 * Writes info-level messages to logcat under one fixed tag.
 */
package cn.elretix.utils.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "smartgym";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
