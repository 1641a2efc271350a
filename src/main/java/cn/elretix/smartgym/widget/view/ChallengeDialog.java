/*
 * Shows the outcome of a challenge, with its time, distance and calories, and two actions whose
 * labels depend on success or failure. Callers set the result, the cost values and both click
 * listeners after construction. Back and outside touches cannot cancel the dialog, so it closes
 * only when code dismisses it.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elretix.smartgym.R;

import java.text.DecimalFormat;

public class ChallengeDialog extends Dialog {
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_cost_time)
    TextView tvCostTime;
    @BindView(R.id.tv_cost_dis)
    TextView tvCostDis;
    @BindView(R.id.tv_cost_cal)
    TextView tvCostCal;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_re_challenge)
    TextView tvReChallenge;
    /**
     * Formats distance to one decimal place; for example, 2.46 becomes 2.5.
     */
    private DecimalFormat pointFormat=new DecimalFormat("0.0");

    public ChallengeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_challenge);
        ButterKnife.bind(this);
    }

    /**
     * On success the button reads next and the text reads re-challenge. On failure the button
     * becomes re-challenge and the text becomes next time, so the listener set by
     * setOnButton1Click means a different action in each case.
     */
    public void setResult(boolean isSuccess) {
        tvResult.setText(isSuccess?R.string.challenge_success:R.string.challenge_failure);
        btNext.setText(isSuccess?R.string.challenge_next:R.string.re_challenge);
        tvReChallenge.setText(isSuccess?R.string.re_challenge:R.string.challenge_next_time);
    }

    public void setCostTime(String s) {
        tvCostTime.setText(s+"min");
    }

    public void setCostCal(String s) {
        tvCostCal.setText(s+"kcal");
    }

    public void setCostDis(String s) {
        // The string must parse as a float, or Float.valueOf throws NumberFormatException. For
        // example, "3.04" shows as 3.0km, while time and calories are shown as given with the unit
        // appended.
        tvCostDis.setText(pointFormat.format(Float.valueOf(s))+"km");
    }

    public void setOnButton1Click(View.OnClickListener listener){
        btNext.setOnClickListener(listener);
    }
    public void setOnButton2Click(View.OnClickListener listener){
        tvReChallenge.setOnClickListener(listener);
    }


}
