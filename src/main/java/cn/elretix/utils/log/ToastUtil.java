/*
 * Shows long toasts through one static Toast that is reused, so a new message replaces the text of
 * the current toast instead of queuing another.
 */
package cn.elretix.utils.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast mToast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context, String message) {
        if (mToast == null) {
            // Built on the application context, so the static field does not hold the caller's
            // activity.
            mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        } else {
            mToast.setText(message);
        }
        return mToast;
    }

    /**
     * Does nothing before the first toastLong call has created the toast.
     */
    public static void cancel(){
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void toastLong(Context context, String message) {
        getToast(context, message).show();
    }
}
