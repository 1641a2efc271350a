package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK, which is not served: initialisation only keeps the application
 * context, which the other map stand-ins use to load icons when no view context is at hand.
 */
public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
