/*
 * Shows a test panel of buttons that each post a ControlEvent on the default EventBus, and a text
 * view that shows a device's hardware data as JSON. The constructor inflates the layout and binds
 * the views. After that, taps reach onViewClicked through the binding class, and whatever
 * subscribes to ControlEvent acts on them. Speed and slope are kept here as running values, so
 * each press sends the new absolute value rather than a step.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

public class BleTestDialog extends Dialog {
    @BindView(R.id.tv_data)
    TextView tvData;
    /**
     * Running speed value, starting at 1.0. Only the speed buttons in this dialog change it, and
     * it is never read back from the device.
     */
    private float speed = 1.0f;
    private float slope = 0.0f;

    public BleTestDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_test);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout; tvData stays null until this runs.
        ButterKnife.bind(this);
        tvData.setTextColor(Color.WHITE);
    }

    @OnClick({R.id.bt_start, R.id.bt_stop, R.id.bt_speed_add, R.id.bt_speed_cut,
            R.id.bt_slope_add, R.id.bt_slope_cut, R.id.bt_time_down,
            R.id.bt_cal_down, R.id.bt_dis_down, R.id.bt_program,
            R.id.bt_read_max, R.id.bt_clear})
    public void onViewClicked(View view) {
        // Each case posts one ControlEvent. The countdown buttons send fixed amounts: 10 for time,
        // 100 for calories and 1 for distance. Start, stop, clear and read send only a type with
        // no value.
        switch (view.getId()) {
            case R.id.bt_cal_down:
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.CALORIEDOWN, 100f));
                break;
            case R.id.bt_clear:
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.CLEAR));
                break;
            case R.id.bt_dis_down:
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.DISTANCEDOWN, 1f));
                break;
            case R.id.bt_read_max:
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.READ_DATA));
                break;
            case R.id.bt_slope_add:
                // Example: from slope 0, one add posts 1.0, and two cuts after that post 0.0 and
                // then -1.0; no limit is applied either way.
                slope += 1f;
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.SLOPE, slope));
                break;
            case R.id.bt_slope_cut:
                slope -= 1f;
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.SLOPE, slope));
                break;
            case R.id.bt_speed_add:
                // Example: speed starts at 1.0, so the first add posts 2.0 and a cut after that
                // posts 1.0 again.
                speed += 1f;
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.SPEED, speed));
                break;
            case R.id.bt_speed_cut:
                speed -= 1f;
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.SPEED, speed));
                break;
            case R.id.bt_start:
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.START));
                break;
            case R.id.bt_stop:
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
                break;
            case R.id.bt_time_down:
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.TIMEDOWN, 10f));
                break;
        }
    }

    /**
     * Turns the device's hardware data into JSON with Gson and shows the text in tvData. Call it
     * only after construction, so that tvData is bound.
     */
    public void setData(BaseDevice baseDevice) {
        String json = GsonUtils.toJson(baseDevice.getHardwareData());
        tvData.setText(json);
    }
}
