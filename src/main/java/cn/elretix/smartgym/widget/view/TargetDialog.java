/*
 * Edits a positive whole-number target in a dialog that a touch outside does not close. show fills
 * the text field and stores the listener. The plus and minus buttons change the number by 100 in
 * place, and the confirm button hands the number to the listener and closes the dialog. All three
 * buttons share one click handler that first rejects an empty field.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.log.ToastUtil;

public class TargetDialog extends Dialog {
    @BindView(R.id.model_tv)
    TextView modelTv;
    @BindView(R.id.modelunion_tv)
    TextView modelunionTv;
    @BindView(R.id.sub_iv)
    FrameLayout subIv;
    @BindView(R.id.count_tv)
    EditText countTv;
    @BindView(R.id.add_tv)
    FrameLayout addTv;


    @BindView(R.id.upload_tv)
    TextView uploadTv;
    private OnConfirmListener confirmListener;

    public TargetDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_target);
        ButterKnife.bind(this);
    }

    public void show(String initValue, OnConfirmListener confirmListener) {
        countTv.setText(initValue);
        // Moves the cursor to the end of the text; initValue must not be null, because its length
        // is read.
        countTv.setSelection(initValue.length());
        this.confirmListener = confirmListener;
        show();
    }

    @OnClick({R.id.add_tv, R.id.sub_iv, R.id.upload_tv})
    public void onViewClicked(View view) {
        // This check runs for every button, so an empty field blocks add and subtract as well as
        // confirm.
        if (TextUtils.isEmpty(countTv.getText().toString())) {
            ToastUtil.toastLong(SmartApp.getInstance(), "target can't be null");
            return;
        }


        int step = 100;
        String countStr = countTv.getText().toString();
        // Parsed once before the switch; the text is expected to be digits, since Integer.valueOf
        // throws NumberFormatException otherwise.
        int count = Integer.valueOf(countStr);
        switch (view.getId()) {
            case R.id.add_tv:
                count = Integer.valueOf(countStr);
                count += step;
                // The result is written only while it stays positive: -150 plus 100 gives -50, so
                // the field keeps -150.
                if (count > 0) {
                    countTv.setText(String.valueOf(count));
                    countTv.setSelection(countTv.getText().length());
                }
                break;
            case R.id.sub_iv:
                count = Integer.valueOf(countStr);
                count -= step;
                // Subtracting never takes the field to zero or below: 250 becomes 150, but 100
                // would give 0, so the field stays at 100.
                if (count > 0) {
                    countTv.setText(String.valueOf(count));
                    countTv.setSelection(countTv.getText().length());
                }
                break;
            case R.id.upload_tv:
                // Confirm needs a positive value; 0 or a negative entry shows a toast and leaves
                // the dialog open.
                if (count > 0) {
                    confirmListener.onConfirm(count);
                    dismiss();
                } else {
                    ToastUtil.toastLong(SmartApp.getInstance(), "target can't be 0");
                }
                break;
        }
    }


    public interface OnConfirmListener {
        void onConfirm(int count);
    }
}
