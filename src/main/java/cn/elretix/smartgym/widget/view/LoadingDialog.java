/*
 * Shows a progress spinner with a hint line in a dialog that outside taps can't close.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elretix.smartgym.R;

public class LoadingDialog extends Dialog {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        // Only outside taps are blocked; the dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
        // loading对话框
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
    }

    /**
     * Takes a string resource id, unlike the overload below, which takes the text itself.
     */
    public void setHint(int resId) {
        tvHint.setText(resId);
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }
}
