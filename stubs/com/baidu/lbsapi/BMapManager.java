package com.baidu.lbsapi;

import android.content.Context;

/**
 * Stand-in for the Baidu panorama SDK, which is not served: init keeps the context and tells the
 * listener that the key check passed (state 0); there is no key server to ask here.
 */
public class BMapManager {

    public static final int PERMISSION_OK = 0;

    private final Context context;
    private boolean initialized;

    public BMapManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean init(MKGeneralListener listener) {
        initialized = context != null;
        if (listener != null) {
            listener.onGetPermissionState(PERMISSION_OK);
        }
        return initialized;
    }
}
