/*
 * Thin wrappers over android.util.Log that tag every message with "ble_manager" at error, debug or
 * info level.
 */
package cn.elretix.device.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "ble_manager";

    public static void logE(String message){
        Log.e(TAG,message);
    }

    public static void logD(String message){
        Log.d(TAG,message);
    }

    public static void logI(String message){
        Log.i(TAG,message);
    }
}
