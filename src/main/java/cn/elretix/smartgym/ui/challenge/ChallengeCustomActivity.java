/*
 * Builds a CustomChallenge from a chosen target kind and a typed number, then passes it as JSON to
 * the custom challenge sport screen. initView sets program 1 and checks the time button, and that
 * check fires onTypeChecked, so controlType, the unit text and the program row are set before any
 * tap. onTypeChecked keeps controlType and the shown unit in step with the radio group.
 * onViewClicked either opens the program picker or checks the number, stores it in the field that
 * matches controlType, routes with the JSON under "challenge_custom" and closes this screen.
 */
package cn.elretix.smartgym.ui.challenge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.entities.CustomChallenge;
import cn.elretix.smartgym.widget.view.ProgramDialog;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Sets a custom challenge: a target of time, distance, calories or count, or a program run for a
 * time, and starts it on ChallengeSportActivity.
 */
@Route(path = "/ui/ChallengeCustom")
public class ChallengeCustomActivity extends BaseActivity {

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_program)
    TextView tvProgram;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private final CustomChallenge customChallenge = new CustomChallenge();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Set before the first check below, because onTypeChecked writes this program number into
        // tvProgram.
        customChallenge.program = 1;
        // The listener is registered before check() so that the first check runs onTypeChecked,
        // which leaves controlType at 0 and the unit at "min".
        rgType.setOnCheckedChangeListener((group, checkedId) -> onTypeChecked(checkedId));
        rgType.check(R.id.rb_time);
    }

    /**
     * controlType as ChallengeSportActivity reads it: 0 time (min), 1 distance (km), 2 calories
     * (kcal), 3 count, 6 program (run for a time in min).
     */
    private void onTypeChecked(int checkedId) {
        // Time and program both keep "min". An id that matches no case leaves controlType as it
        // was.
        String unit = "min";
        switch (checkedId) {
            case R.id.rb_time:
                customChallenge.controlType = 0;
                break;
            case R.id.rb_dis:
                customChallenge.controlType = 1;
                unit = "km";
                break;
            case R.id.rb_cal:
                customChallenge.controlType = 2;
                unit = "kcal";
                break;
            case R.id.rb_count:
                customChallenge.controlType = 3;
                unit = "steps";
                break;
            case R.id.rb_program:
                customChallenge.controlType = 6;
                break;
        }
        tvUnit.setText(unit);
        // The program row shows only for controlType 6, the only kind that needs a program number.
        tvProgram.setVisibility(customChallenge.controlType == 6 ? View.VISIBLE : View.GONE);
        tvProgram.setText(getString(R.string.program) + customChallenge.program);
    }

    @OnClick({R.id.tv_program, R.id.bt_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_program:
                // The dialog's limit comes from the connected device's hardware data; with no
                // device connected it gets 0.
                BaseDevice device = BleManager.getInstance().getCurDevice();
                new ProgramDialog(this, program -> {
                    customChallenge.program = program;
                    tvProgram.setText(getString(R.string.program) + program);
                }).show(device == null ? 0 : device.getHardwareData().maxProgramCount);
                break;
            case R.id.bt_start:
                String value = etValue.getText().toString();
                // Empty text is read as 0, so it is rejected by the check below together with zero
                // and negative numbers.
                int target = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
                if (target <= 0) {
                    ToastUtil.toastLong(this, getString(R.string.input_target));
                    return;
                }
                // Only the field for the chosen kind is set. Time (0) and program (6) both store
                // into time: program 3 with 20 typed gives program=3 and time=20.
                switch (customChallenge.controlType) {
                    case 1:
                        customChallenge.dis = target;
                        break;
                    case 2:
                        customChallenge.cal = target;
                        break;
                    case 3:
                        customChallenge.count = target;
                        break;
                    default:
                        customChallenge.time = target;
                        break;
                }
                ARouter.getInstance().build("/ui/ChallengeCustomSport").withString("challenge_custom", GsonUtils.toJson(customChallenge)).navigation();
                // Finishing removes this form from the back stack, so leaving the sport screen
                // does not return to it.
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_challenge_custom;
    }
}
