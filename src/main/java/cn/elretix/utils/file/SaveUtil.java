/*
 * Static helpers over one private SharedPreferences file named by NAME.
 */
package cn.elretix.utils.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store in one SharedPreferences file. A missing int reads as 0 and a missing
 * string as "".
 */
public class SaveUtil {
    private static final String NAME = "smartgym";

    private static SharedPreferences getSp(Context context) {
        // The application context makes every caller reach the same file, whatever context it
        // passes.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after sees the value.
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }
}
