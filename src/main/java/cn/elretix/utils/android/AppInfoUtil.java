/*
 * Checks whether a package is installed.
 */
package cn.elretix.utils.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * True when the package is installed on this phone.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; a missing package throws NameNotFoundException,
            // which is read as false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
