/*
 * Keeps at most one toast, cancelling the last one before each show. Each toast shows a white 96sp
 * TextView with a black shadow, built on the application context, centred and short.
 */
package cn.elretix.smartgym.utils;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import cn.elretix.smartgym.app.SmartApp;

/**
 * Large centred countdown text ("3", "2", "1", "GO"). Each show replaces the one before.
 */
public class SportToast {
    private static Toast toast;

    public static void show(String text) {
        // Android queues toasts, so without this cancel a new number would wait for the previous
        // toast to finish.
        hide();
        TextView textView = new TextView(SmartApp.getInstance());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 96);
        // The black shadow keeps the white text visible against light backgrounds.
        textView.setShadowLayer(8, 0, 0, Color.BLACK);
        toast = new Toast(SmartApp.getInstance());
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void hide() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
