package cn.elretix.smartgym.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    private static final int REQUEST_BLE = 1;
    private static final String[] BLE_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Bluetooth scanning needs location permission. Returns whether it is granted; when it is not
     * and the context is an activity, the user is asked for it.
     */
    public static boolean checkBlePermission(Context context) {
        if (context == null) {
            return false;
        }
        for (String permission : BLE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, BLE_PERMISSIONS, REQUEST_BLE);
                }
                return false;
            }
        }
        return true;
    }
}
