/*
 * Builds a modal message box with a message and two text buttons; the caller supplies their text
 * and click handling through chained setters.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elretix.smartgym.R;

public class HintDialog extends Dialog {
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    public HintDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_message);
        // The back key and outside taps can't close it, so a listener passed to onConfirm or
        // onCancel must dismiss it or it stays open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
    }

    /**
     * Each setter returns this so calls can be chained, and it works only after the constructor
     * has bound the views.
     */
    public HintDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    public HintDialog setCancelTv(String text) {
        cancelTv.setText(text);
        return this;
    }

    public HintDialog setConfirmTv(String text) {
        confirmTv.setText(text);
        return this;
    }


    public HintDialog onConfirm(View.OnClickListener listener){
        confirmTv.setOnClickListener(listener);
        return this;
    }

    public HintDialog onCancel(View.OnClickListener listener){
        cancelTv.setOnClickListener(listener);
        return this;
    }
}
