package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import cn.elretix.smartgym.R;

/**
 * Shown while the device reports an error; the sport screen dismisses it once the error clears.
 */
public class WarnDialog extends Dialog {

    public WarnDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_warn);
        setCanceledOnTouchOutside(false);
    }
}
