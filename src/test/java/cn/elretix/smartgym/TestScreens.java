package cn.elretix.smartgym;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: what a user does on a screen and reads from it. */
public final class TestScreens {
    private TestScreens() {
    }

    /** A tap; the main looper runs after it (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
