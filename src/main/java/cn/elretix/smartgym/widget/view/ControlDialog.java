/*
 * Shows a control panel for the current BLE fitness device, with plus and minus buttons for speed
 * and slope and a start/stop button. Each click computes a new target from the latest HardwareData
 * and posts a ControlEvent on the default EventBus; it does not write the value to the device
 * directly. setDeviceData supplies fresh device state, redraws the panel through updateStatus, and
 * tracks whether the device is running from its model code. A handler-driven countdown of toasts
 * runs when a run begins. destroy unbinds the views and cancels any pending countdown ticks.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.utils.SportToast;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ControlDialog extends Dialog {

    @BindView(R.id.tv_slope)
    TextView tvSlope;
    private Unbinder unbinder;
    private BaseDevice device;
    /**
     * Stays null until setDeviceData sees a model code that sets it; the start button treats null
     * differently from false.
     */
    private Boolean isRunning = null;

    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.iv_speed_add)
    ImageView ivSpeedAdd;
    @BindView(R.id.ll_speed_add)
    LinearLayout llSpeedAdd;
    @BindView(R.id.tv_sport_speed)
    FormatTextView tvSportSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_speed_cut)
    ImageView ivSpeedCut;
    @BindView(R.id.ll_speed_cut)
    LinearLayout llSpeedCut;
    @BindView(R.id.speed_ll)
    LinearLayout speedLl;
    @BindView(R.id.iv_add_slope)
    ImageView ivAddSlope;
    @BindView(R.id.ll_slope_add)
    LinearLayout llSlopeAdd;
    @BindView(R.id.tv_sport_slope)
    TextView tvSportSlope;
    @BindView(R.id.iv_cut_slope)
    ImageView ivCutSlope;
    @BindView(R.id.ll_slope_cut)
    LinearLayout llSlopeCut;
    @BindView(R.id.slope_ll)
    LinearLayout slopeLl;

    public ControlDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        init();
    }

    /**
     * Assigned only in setDeviceData; every click branch except the first half of the start branch
     * reads it, so setDeviceData must run before the user can click.
     */
    private HardwareData hardwareData;

    /**
     * updateStatus reads device, so BleManager must already have a current device when the
     * dialog is built.
     */
    private void init() {
        setContentView(R.layout.dialog_control);
        unbinder = ButterKnife.bind(this);
        device = BleManager.getInstance().getCurDevice();
        updateStatus(false);
    }

    private DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Rounds to one decimal through a string to drop float drift. For example, 2.0f + 0.1f gives
     * 2.1000001, which becomes "2.1" and then 2.1f. The format's US symbols keep the string
     * parseable whatever the phone's locale.
     */
    private float transTo(float f) {
        return Float.parseFloat(decimalFormat.format(f));
    }

    @OnClick({R.id.ll_speed_add, R.id.ll_speed_cut, R.id.ll_slope_add, R.id.ll_slope_cut, R.id.btn_start})
    public void onViewClicked(View view) {
        // setDeviceData can clear device by passing a device in, but this check only covers the
        // case where no device was found when the dialog was built.
        if (device == null) {
            ToastUtil.toastLong(SmartApp.getInstance(), "设备连接已断开");
            return;
        }

        ControlEvent controlEvent = null;
        int index = 0;
        // Each adjust branch starts from the device-reported value, not from the last value sent,
        // so several quick clicks before the next setDeviceData all post the same target.
        switch (view.getId()) {
            case R.id.ll_slope_add:
                index = hardwareData.curSlope;
                // The step is only sent while it stays within the device's min/max range; at the
                // limit, controlEvent stays null and nothing is posted.
                if (index < hardwareData.maxSlope) {
                    index++;
                    controlEvent = ControlEvent.valueOf(TypeUtil.SLOPE, index);
                    tvSportSlope.setText(String.valueOf(index));
                }
                break;
            case R.id.ll_slope_cut:
                index = hardwareData.curSlope;
                if (index > hardwareData.minSlope) {
                    index--;
                    controlEvent = ControlEvent.valueOf(TypeUtil.SLOPE, index);
                    tvSportSlope.setText(String.valueOf(index));
                }
                break;
            case R.id.ll_speed_add:
                float speed = hardwareData.curSpeed;
                if (speed < hardwareData.maxSpeed) {
                    // For example, curSpeed 2.0 below maxSpeed gives 2.1000001, which transTo
                    // turns into 2.1 before it is posted and shown.
                    speed += 0.1F;
                    speed = transTo(speed);
                    controlEvent = ControlEvent.valueOf(TypeUtil.SPEED, speed);
                    tvSportSpeed.setText(String.valueOf(speed));
                }
                break;
            case R.id.ll_speed_cut:
                speed = hardwareData.curSpeed;
                if (speed > hardwareData.minSpeed) {
                    speed -= 0.1F;
                    speed = transTo(speed);
                    controlEvent = ControlEvent.valueOf(TypeUtil.SPEED, speed);
                    tvSportSpeed.setText(String.valueOf(speed));
                }
                break;
            case R.id.btn_start:
                // When the panel shows the stopped state but the device still reports speed, a
                // STOP is posted and the dialog stays open.
                if (!start && BleManager.getInstance().getCurDevice().getHardwareData().curSpeed > 0) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "正在停止跑步机");
                    controlEvent = ControlEvent.valueOf(TypeUtil.STOP);
                    break;
                }
                // In all other cases the dialog closes before the start or stop event is posted.
                dismiss();
                // With no running state known yet, the button always requests START.
                if (isRunning == null) {
                    controlEvent = ControlEvent.valueOf(TypeUtil.START);
                } else {
                    // For example, isRunning true and curSpeed 3.0 post STOP and set start to
                    // false; with curSpeed 0 the result is START.
                    controlEvent = ControlEvent.valueOf(hardwareData.curSpeed > 0 ? TypeUtil.STOP : TypeUtil.START);
                    start = !isRunning;
                }
                break;
        }
        if (controlEvent == null) {
            return;
        }
        EventBus.getDefault().post(controlEvent);
    }

    /**
     * Mirrors whether the panel is drawn in its running state; it is set by updateStatus and by
     * the start branch.
     */
    private boolean start = false;

    /**
     * Expects a non-null device whose getHardwareData is non-null.
     */
    public void setDeviceData(BaseDevice device) {
        this.device = device;
        Logger.logd(GsonUtils.toJson(device));
        this.hardwareData = device.getHardwareData();
        // updateStatus(false) writes zeros into both value fields, so the real slope and speed are
        // written after it.
        updateStatus(hardwareData.curSpeed > 0);
        tvSportSlope.setText(String.valueOf(hardwareData.curSlope));
        tvSportSpeed.setText(String.valueOf(hardwareData.curSpeed));


        // Only the listed model codes change isRunning; any other code leaves the previous state
        // as it was.
        if (device instanceof FitnessDevice) {
            switch (hardwareData.curModel) {
                case "f3":
                case "f4":
                    switch (hardwareData.curModel) {
                        case "f3":
                            // The countdown only starts when the state moves from unknown or
                            // stopped to running, so repeated f3 reports do not restart it.
                            if (isRunning == null || !isRunning) {
                                handler.post(startRun);
                                isRunning = true;
                            }
                            break;
                        case "f4":
                            isRunning = false;
                            break;
                    }
                    break;
            }
        } else if (device instanceof LjjDevice) {
            switch (hardwareData.curModel) {
                case "01":
                case "02":
                    switch (hardwareData.curModel) {
                        case "01":
                            if (isRunning == null || !isRunning) {
                                isRunning = true;
                                // Ljj code 01 starts the countdown on that transition, while code
                                // 02 marks the device as running without a countdown.
                                handler.post(startRun);
                            }
                            break;
                        case "02":
                            isRunning = true;
                            break;
                    }
                    break;
                case "06":
                    // Code 06 marks the Ljj device as stopped.
                    isRunning = false;
            }
        }

    }

    /**
     * Reads device, so the device must be non-null here.
     */
    private void updateStatus(boolean isStart) {
        start = isStart;
        // The label for the slope row and the visible controls depend on the device type: DANCHE,
        // JIANSHENCHE, TUOYUANJI_MINI and TUOYUANJI hide the speed row and the start button,
        // PAOBUJI only relabels the row, and SUSHENJI hides the speed row.
        if (device.getDeviceType() == DeviceInfoManager.DANCHE
                || device.getDeviceType() == DeviceInfoManager.JIANSHENCHE
                || device.getDeviceType() == DeviceInfoManager.TUOYUANJI_MINI
                || device.getDeviceType() == DeviceInfoManager.TUOYUANJI) {
            tvSlope.setText(getContext().getString(R.string.zuli));
            speedLl.setVisibility(View.GONE);
            btnStart.setVisibility(View.GONE);
        } else if (device.getDeviceType() == DeviceInfoManager.PAOBUJI) {
            tvSlope.setText(getContext().getString(R.string.shengjiang));
        } else if (device.getDeviceType() == DeviceInfoManager.SUSHENJI) {
            tvSlope.setText(getContext().getString(R.string.strength));
            speedLl.setVisibility(View.GONE);
        }
        // The running state uses the active text colours, the stop label and the active plus/minus
        // drawables.
        if (isStart) {
            tvSpeed.setTextColor(Color.parseColor("#1b212b"));
            tvSlope.setTextColor(Color.parseColor("#1b212b"));
            tvSportSpeed.setTextColor(Color.parseColor("#1b212b"));
            tvSportSlope.setTextColor(Color.parseColor("#1b212b"));
            tvSportSlope.setText(String.valueOf(device.getHardwareData().curSpeed));
            tvSportSlope.setText(String.valueOf(device.getHardwareData().curSlope));
            btnStart.setText(getContext().getString(R.string.stop));
            btnStart.setBackgroundResource(R.drawable.colorfd6f58_round35_shape);
            speedLl.setBackgroundResource(R.drawable.colorcccccc_round8_shape);
            slopeLl.setBackgroundResource(R.drawable.colorcccccc_round8_shape);
            ivSpeedAdd.setBackgroundResource(R.drawable.jia);
            ivAddSlope.setBackgroundResource(R.drawable.jia);
            ivCutSlope.setBackgroundResource(R.drawable.jian);
            ivSpeedCut.setBackgroundResource(R.drawable.jian);
        } else {
            // The stopped state greys out the panel and shows zero speed and slope until
            // setDeviceData writes real values.
            tvSpeed.setTextColor(Color.parseColor("#cccccc"));
            tvSlope.setTextColor(Color.parseColor("#cccccc"));
            tvSportSpeed.setTextColor(Color.parseColor("#cccccc"));
            tvSportSlope.setTextColor(Color.parseColor("#cccccc"));
            tvSportSpeed.setFormatText(0.0F);
            tvSportSlope.setText("0");
            btnStart.setText(getContext().getString(R.string.start));
            btnStart.setBackgroundResource(R.drawable.color41ce47_round35_shape);
            speedLl.setBackgroundResource(R.drawable.white_round8_shape);
            slopeLl.setBackgroundResource(R.drawable.white_round8_shape);
            ivSpeedAdd.setBackgroundResource(R.drawable.jiahui);
            ivAddSlope.setBackgroundResource(R.drawable.jiahui);
            ivCutSlope.setBackgroundResource(R.drawable.jianhui);
            ivSpeedCut.setBackgroundResource(R.drawable.jianhui);
        }

    }

    private Handler handler = new Handler();
    /**
     * Countdown step: 4, 3, 2 and 1 map to the toasts "3", "2", "1" and "GO".
     */
    private int count = 4;
    private Runnable startRun = new Runnable() {
        @Override
        public void run() {
            ToastUtil.cancel();
            // One post runs four ticks one second apart: count goes 4, 3, 2, 1, and on the tick
            // where count is 1, "GO" is shown and no further tick is posted.
            if (count == 4) {
                SportToast.show("3");
            } else if (count == 3) {
                SportToast.show("2");
            } else if (count == 2) {
                SportToast.show("1");
            } else if (count == 1) {
                SportToast.show("GO");
            }
            if (count > 1) {
                count--;
                handler.postDelayed(this, 1000);
            } else {
                // The counter is reset so that the next post begins again from "3".
                count = 4;
            }
        }
    };

    /**
     * Must be called only once, because a second unbind throws IllegalStateException.
     */
    public void destroy() {
        dismiss();
        unbinder.unbind();
        // Clears any pending countdown ticks, so no toast appears after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
        SportToast.hide();
    }

}
