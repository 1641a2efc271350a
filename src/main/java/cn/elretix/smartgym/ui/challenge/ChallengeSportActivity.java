/*
 * Runs a challenge workout against the BLE device currently connected through BleManager. It reads
 * one challenge from the launching intent and posts a ControlEvent on EventBus to set the device's
 * countdown. On each device report it redraws the time ring and the metric grid. While no result
 * is showing, it checks whether the target is met or the device reports its stop mode, and then
 * shows a result dialog. A retry from that dialog re-sends the countdown and a START event,
 * reusing the same challenge object.
 */
package cn.elretix.smartgym.ui.challenge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.DownModel;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.StringUtil;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseSportActivity;
import cn.elretix.smartgym.constants.DataType;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.entities.ChallengeEntity;
import cn.elretix.smartgym.entities.CustomChallenge;
import cn.elretix.smartgym.widget.view.ChallengeDialog;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.smartgym.widget.view.MusicWindowManager;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gigamole.library.ArcProgressStackView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by route path through ARouter; the caller supplies either a "challenge" or a
 * "challenge_custom" JSON extra, which initData reads.
 */
@Route(path = "/ui/ChallengeCustomSport")
public class ChallengeSportActivity extends BaseSportActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.progress_time)
    ArcProgressStackView progressTime;
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.rv_sport_data)
    RecyclerView rvSportData;
    @BindView(R.id.target_bg)
    ArcProgressStackView targetBg;

    /**
     * Created once and reused for every result; its two button listeners are replaced each time a
     * result is shown.
     */
    private ChallengeDialog challengeDialog;
    /**
     * Set only when the intent carries a "challenge" extra. When non-null it takes precedence over
     * customChallenge in every branch, and its target is compared with the device's current
     * distance.
     */
    private ChallengeEntity.ChallengeDataBean.ChallengeListBean challenge;
    /**
     * Parsed only when the "challenge" extra is empty; its controlType selects which countdown is
     * sent to the device.
     */
    private CustomChallenge customChallenge;
    /**
     * One entry per metric cell, built once from the device type. The same SportData objects are
     * overwritten on every update, and the grid shows the change after notifyDataSetChanged.
     */
    private List<SportData> sportDataList = new ArrayList<>();
    private ChallengeSportDataAdapter sportDataAdapter;
    /**
     * The only arc of targetBg; setTimeProgress moves it, with values from 0 to 100.
     */
    private ArcProgressStackView.Model model;
    /**
     * True from the moment a result dialog is shown until initChallenge runs again. While it is
     * true, changeUiBySportData skips target checks, so later device reports cannot open the
     * dialog a second time.
     */
    private boolean isFinish;
    @BindView(R.id.control_ll)
    LinearLayout llControl;
    /**
     * Appended after the preset challenge's target number in the target label.
     */
    private String unit = "";
    /**
     * Exit confirmation, created on first use and shown again on later back presses.
     */
    private HintDialog hintDialog;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The title bar's back arrow goes through the same confirmation as the system back key.
        titleBar.setOnBackClickListener(view -> {
            showExitDialog();
        });

        BaseDevice device = BleManager.getInstance().getCurDevice();
        if (device != null) {
            unit = device.getUnit();
            // With no connected device, unit stays empty and the control layout keeps its layout
            // default.
            llControl.setVisibility(device.controlAble() ? View.VISIBLE : View.GONE);
        }
        // initData runs last, after unit has been read from the device, because the target label
        // built in initChallenge appends it.
        initProgress();
        initSportData();
        initChallenge();
        initData();
    }

    private void initChallenge() {
        challengeDialog = new ChallengeDialog(this);
    }


    /**
     * Picks the metrics to show from the device type, always with calorie first; an unrecognised
     * type shows calorie alone. With no connected device, the list stays empty and the
     * RecyclerView gets no adapter.
     */
    private void initSportData() {
        BaseDevice device = BleManager.getInstance().getCurDevice();
        if (device == null) {
            return;
        }
        sportDataList.add(SportData.valueOf(DataType.CALORIE, "0"));
        switch (device.getDeviceType()) {
            case DeviceInfoManager.DANCHE:
            case DeviceInfoManager.JIANSHENCHE:
            case DeviceInfoManager.TUOYUANJI:
                sportDataList.add(SportData.valueOf(DataType.PULSE, "0"));
                sportDataList.add(SportData.valueOf(DataType.DAMP, "0"));
                sportDataList.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
                sportDataList.add(SportData.valueOf(DataType.SPEED, "0.0"));
                break;
            case DeviceInfoManager.PAOBUJI:
                sportDataList.add(SportData.valueOf(DataType.SPEED, "0.0"));
                sportDataList.add(SportData.valueOf(DataType.PULSE, "0"));
                sportDataList.add(SportData.valueOf(DataType.COUNT, "0"));
                sportDataList.add(SportData.valueOf(DataType.SLOPE, "0"));
                sportDataList.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
                break;
            case DeviceInfoManager.YALING:
                sportDataList.add(SportData.valueOf(DataType.FREQUENCY, "0"));
                sportDataList.add(SportData.valueOf(DataType.TIMES, "0"));
                break;
            case DeviceInfoManager.JIANFUJI:
                sportDataList.add(SportData.valueOf(DataType.TURN_SPEED, "0"));
                sportDataList.add(SportData.valueOf(DataType.TIMES, "0"));
                break;

            case DeviceInfoManager.TUOYUANJI_MINI:
            case DeviceInfoManager.TIAOSHENG:
            case DeviceInfoManager.TABUJI:
            case DeviceInfoManager.PAXINGJI:
            case DeviceInfoManager.JIANFULUN:
                sportDataList.add(SportData.valueOf(DataType.FREQUENCY, "0"));
                sportDataList.add(SportData.valueOf(DataType.TIMES, "0"));
                break;
            case DeviceInfoManager.SUSHENJI:
                sportDataList.add(SportData.valueOf(DataType.STRENGTH, "0"));
                sportDataList.add(SportData.valueOf(DataType.PROGRAM, "0"));
                break;
            case DeviceInfoManager.HUACHUANJI:
                sportDataList.add(SportData.valueOf(DataType.PULSE, "0"));
                sportDataList.add(SportData.valueOf(DataType.TIMES, "0"));
                sportDataList.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
                sportDataList.add(SportData.valueOf(DataType.SPEED, "0.0"));
                break;

            case DeviceInfoManager.ZOUBUJI:
                sportDataList.add(SportData.valueOf(DataType.PULSE, "0"));
                sportDataList.add(SportData.valueOf(DataType.COUNT, "0"));
                sportDataList.add(SportData.valueOf(DataType.SLOPE, "0"));
                sportDataList.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
                sportDataList.add(SportData.valueOf(DataType.SPEED, "0.0"));
                break;
            default:
                break;
        }
        sportDataAdapter = new ChallengeSportDataAdapter(this, sportDataList);
        // Three cells per row; for example, a PAOBUJI device shows calorie plus five metrics,
        // which is two full rows.
        rvSportData.setLayoutManager(new GridLayoutManager(this, 3));
        rvSportData.setAdapter(sportDataAdapter);
    }

    /**
     * progressTime is a static full ring at progress 100 in the target_bg colour. targetBg carries
     * the moving arc, which starts full at 100 from angle 270. Both draw their model text
     * transparent, so the empty titles never show.
     */
    private void initProgress() {
        progressTime.setModelBgEnabled(false);
        progressTime.setIsRounded(true);
        progressTime.setIsShadowed(false);
        progressTime.setDrawWidthDimension(getResources().getDimensionPixelSize(R.dimen.dimen20));
        progressTime.setTextColor(getResources().getColor(android.R.color.transparent));
        progressTime.setStartAngle(0);
        ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        models.add(new ArcProgressStackView.Model("", 100, getResources().getColor(R.color.target_bg)));
        progressTime.setModels(models);

        targetBg.setModelBgEnabled(false);
        targetBg.setIsRounded(true);
        targetBg.setIsShadowed(false);
        targetBg.setDrawWidthDimension(getResources().getDimensionPixelSize(R.dimen.dimen20));
        targetBg.setTextColor(getResources().getColor(android.R.color.transparent));
        targetBg.setStartAngle(270);
        ArrayList<ArcProgressStackView.Model> targetModels = new ArrayList<>();
        // Stored in the model field so later progress updates change this arc; passing the same
        // colour twice gives it a solid fill.
        model = new ArcProgressStackView.Model("", 100,
                new int[]{getResources().getColor(R.color.button), getResources().getColor(R.color.button)});
        targetModels.add(model);
        targetBg.setModels(targetModels);
    }


    /**
     * A non-empty "challenge" extra wins; otherwise "challenge_custom" is parsed. The challenge is
     * then configured on the device without being started.
     */
    private void initData() {
        String challengeJson = getIntent().getStringExtra("challenge");
        if (TextUtils.isEmpty(challengeJson)) {
            customChallenge = GsonUtils.fromJson(getIntent().getStringExtra("challenge_custom"), CustomChallenge.class);
        } else {
            challenge = GsonUtils.fromJson(challengeJson, ChallengeEntity.ChallengeDataBean.ChallengeListBean.class);
        }
        initChallenge(false);
    }

    /**
     * Clears isFinish, fills the labels and posts one ControlEvent to set the device's countdown.
     * With toStart it also posts START, which is how a retry restarts. For a custom challenge,
     * controlType 0 sets time, 1 distance, 2 calories, 3 count and 6 a program; any other value
     * posts nothing.
     */
    @SuppressLint("SetTextI18n")
    private void initChallenge(boolean toStart) {
        isFinish = false;
        if (challenge != null) {
            // unit is the connected device's, set in initView(), or empty without one.
            String targetValue = String.valueOf(challenge.getTarget()).concat(unit);
            // A preset challenge always configures a time countdown. Its target is only displayed
            // here and later compared with distance in checkSportData.
            tvTime.setText(challenge.getTime() + "min");
            tvTarget.setText(getString(R.string.challenge).concat(" ").concat(targetValue));
            EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.TIMEDOWN, challenge.getTime()));
        } else {
            if (customChallenge.controlType == 6) {
                tvTime.setVisibility(View.GONE);
                tvTarget.setText(getString(R.string.program) + customChallenge.program);
                // The program case sends the time together with the program number, converted to a
                // string.
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.PROGRAM, customChallenge.time, String.valueOf(customChallenge.program)));
            } else if (customChallenge.controlType == 2) {
                tvTime.setVisibility(View.GONE);
                tvTarget.setText(getString(R.string.challenge).concat(" ") + customChallenge.cal + "kcal");
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.CALORIEDOWN, customChallenge.cal));
            } else if (customChallenge.controlType == 0) {
                tvTime.setText(customChallenge.time + "min");
                tvTarget.setVisibility(View.GONE);
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.TIMEDOWN, customChallenge.time));
            } else if (customChallenge.controlType == 1) {
                tvTime.setVisibility(View.GONE);
                tvTarget.setText(getString(R.string.challenge).concat(" ") + customChallenge.dis + "km");
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.DISTANCEDOWN, customChallenge.dis));
            } else if (customChallenge.controlType == 3) {
                tvTime.setVisibility(View.GONE);
                tvTarget.setText(getString(R.string.challenge).concat(" ") + customChallenge.count + "次");
                EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.COUNTDOWN, customChallenge.count));
            }
        }
        if (toStart) {
            EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.START));
        }
    }

    /**
     * Moves the targetBg arc, not progressTime, and animates it to the new value.
     */
    private void setTimeProgress(int progress) {
        model.setProgress(progress);
        targetBg.animateProgress();
    }

    @Override
    public void onDataChange(BaseDevice device) {
        changeUiBySportData(device);
    }

    @SuppressLint("SwitchIntDef")
    private void changeUiBySportData(BaseDevice device) {
        HardwareData hardwareData = device.getHardwareData();
        // Elapsed time and the arc update only while the device reports a positive speed. While it
        // is stopped, the label shows the full countdown length from downIntTime.
        if (hardwareData.curSpeed > 0) {
            tvSportTime.setText(hardwareData.curTime);
            // Percentage of the countdown still remaining, computed in float so the division does
            // not truncate to 0. For example, downIntTime 600 and intCurTime 150 give (600 - 150)
            // / 600 * 100 = 75. Once elapsed time reaches the countdown the result is 0 or less
            // and is not applied, so the arc keeps its last value.
            int progress = (int) (((float) (hardwareData.downIntTime - hardwareData.intCurTime) / (float) hardwareData.downIntTime) * 100);
            if (progress > 0)
                setTimeProgress(progress);
        } else {
            tvSportTime.setText(StringUtil.getTimeStr(hardwareData.downIntTime));
        }
        // Several metric types share one hardware field: speed, frequency, turn speed and strength
        // all show curSpeed, and count and times both show curCount.
        for (SportData data : sportDataList) {
            switch (data.dataType) {
                case DataType.DISTANCE:
                    data.value = String.valueOf(hardwareData.curDistance);
                    break;
                case DataType.CALORIE:
                    data.value = String.valueOf(hardwareData.curCalorie);
                    break;
                case DataType.PROGRAM:
                    data.value = String.valueOf(hardwareData.curProgram);
                    break;
                case DataType.SPEED:
                case DataType.FREQUENCY:
                case DataType.TURN_SPEED:
                case DataType.STRENGTH:
                    data.value = String.valueOf(hardwareData.curSpeed);
                    break;
                case DataType.SLOPE:
                    data.value = String.valueOf(hardwareData.curSlope);
                    break;
                case DataType.PULSE:
                    data.value = String.valueOf(hardwareData.curPulse);
                    break;
                case DataType.COUNT:
                case DataType.TIMES:
                    data.value = String.valueOf(hardwareData.curCount);
                    break;
                case DataType.DAMP:
                    data.value = String.valueOf(hardwareData.curDamp);
                    break;
                default:
                    break;
            }
        }
        // The target check needs elapsed time above zero and no result already shown.
        if (hardwareData.intCurTime > 0 && !isFinish) {
            checkSportData(device);
        }
        // The grid refreshes on every report, including after a result has been shown.
        sportDataAdapter.notifyDataSetChanged();
    }


    /**
     * Ends the challenge when the device reports its stopped mode, otherwise checks whether the target is reached.
     */
    private void checkSportData(BaseDevice device) {
        HardwareData hardwareData = device.getHardwareData();
        // Only FitnessDevice and LjjDevice are checked. A FitnessDevice runs the target check in
        // every mode except "f4". An LjjDevice ends on "06", checks only in "02" and does nothing
        // in other modes. No other device type ever produces a result from incoming data.
        if (device instanceof FitnessDevice) {
            if ("f4".equals(hardwareData.curModel)) {
                onChallengeEnd(hardwareData);
            } else {
                isFinish = false;
                checkSportData(hardwareData);
            }
        } else if (device instanceof LjjDevice) {
            if ("06".equals(hardwareData.curModel)) {
                onChallengeEnd(hardwareData);
            } else {
                if ("02".equals(hardwareData.curModel)) {
                    isFinish = false;
                    checkSportData(hardwareData);
                }
            }
        }
    }

    /**
     * Runs on running updates and shows a dialog only when a target is met. The one exception is a
     * preset challenge at time-out, which reports success if distance is at least the target and
     * failure otherwise. The calorie case needs strictly more than downCalorie: with downCalorie
     * 100, realCal 100 is not yet success but 101 is. Time, step and distance also accept
     * equality.
     */
    private void checkSportData(HardwareData data) {
        if (challenge != null) {
            if (data.intCurTime >= data.downIntTime) {
                showChallengeResultDialog(data, data.curDistance >= challenge.getTarget());
            }
        } else {
            if (data.downModel == DownModel.CAL) {
                if (data.realCal > data.downCalorie) {
                    showChallengeResultDialog(data, true);
                }
            } else if (data.downModel == DownModel.TIME) {
                if (data.intCurTime >= data.downIntTime) {
                    showChallengeResultDialog(data, true);
                }
            } else if (data.downModel == DownModel.STEP) {
                if (data.realStep >= data.downCount) {
                    showChallengeResultDialog(data, true);
                }
            } else if (data.downModel == DownModel.DIS) {
                if (data.realDis >= data.downDistance) {
                    showChallengeResultDialog(data, true);
                }
            }

        }
    }


    /**
     * Shows the result of a stopped challenge, judged by whether its target was reached.
     */
    private void onChallengeEnd(HardwareData data) {
        if (challenge != null) {
            showChallengeResultDialog(data, data.curDistance >= challenge.getTarget());
        } else {
            // Unlike checkSportData, this path can report failure for custom challenges, and
            // calorie success accepts equality. If downModel matches none of the four modes, no
            // dialog appears.
            if (data.downModel == DownModel.CAL) {
                showChallengeResultDialog(data, data.realCal >= data.downCalorie);
            } else if (data.downModel == DownModel.TIME) {
                showChallengeResultDialog(data, data.intCurTime >= data.downIntTime);
            } else if (data.downModel == DownModel.STEP) {
                showChallengeResultDialog(data, data.realStep >= data.downCount);
            } else if (data.downModel == DownModel.DIS) {
                showChallengeResultDialog(data, data.realDis >= data.downDistance);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Asks for confirmation only while a device is present and reports a positive speed; otherwise
     * the screen closes at once. Confirming does not close the screen but ends the challenge,
     * which opens the result dialog.
     */
    private void showExitDialog() {
        if (getDevice() != null && getDevice().getHardwareData().curSpeed > 0) {
            if (hintDialog != null) {
                hintDialog.show();
                return;
            }
            hintDialog = new HintDialog(this);
            hintDialog.setMessage(SmartApp.getStringBy(R.string.challenge_unfinish))
                    .onCancel(v -> {
                        hintDialog.dismiss();
                    }).onConfirm(v -> {
                        hintDialog.dismiss();
                        onChallengeEnd(getDevice().getHardwareData());
                    }).show();

        } else {
            finish();
        }
    }

    /**
     * Saves the session, marks the challenge finished and stops the device. It fills the dialog
     * from data before data.clean() and data.cleanDown() run, so the shown figures are read first.
     */
    private void showChallengeResultDialog(HardwareData data, boolean isSuccess) {
        startSaveData(() -> {
        }, false);
        isFinish = true;
        challengeDialog.setResult(isSuccess);
        challengeDialog.setCostCal(String.valueOf(data.realCal));
        challengeDialog.setCostDis(String.valueOf(data.realDis));
        stopDevice();
        DecimalFormat timeFormat = new DecimalFormat("0.0");
        // Elapsed seconds shown as minutes with one decimal; for example, 150 seconds shows as
        // 2.5.
        challengeDialog.setCostTime(timeFormat.format(data.intCurTime / 60.0));
        data.clean();
        data.cleanDown();
        // After success, button 1 leaves and button 2 retries; after failure, the roles swap. A
        // retry is refused with a toast while the device still reports speed. Otherwise it calls
        // initChallenge(true), which re-sends the countdown and START before the dialog closes.
        challengeDialog.setOnButton1Click(v -> {
            if (isSuccess) {
                finish();
                challengeDialog.dismiss();
            } else {
                if (getDevice().getHardwareData().curSpeed > 0) {
                    ToastUtil.toastLong(this, SmartApp.getStringBy(R.string.stoping_the_theadmil));
                    return;
                }
                initChallenge(true);
                challengeDialog.dismiss();
            }
        });
        challengeDialog.setOnButton2Click(v -> {
            if (isSuccess) {
                if (getDevice().getHardwareData().curSpeed > 0) {
                    ToastUtil.toastLong(this, SmartApp.getStringBy(R.string.stoping_the_theadmil));
                    return;
                }
                initChallenge(true);
                challengeDialog.dismiss();
            } else {
                finish();
                challengeDialog.dismiss();
            }
        });
        challengeDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_challenge_custom_sport;
    }

    @Override
    public boolean needStartBtn() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(ControlEvent.valueOf(10));
    }

    /**
     * Reached through debounced listeners set by the view binding. The control row opens the base
     * class's control dialog, and the music button shows the music window anchored to the tapped
     * view.
     */
    @OnClick({R.id.control_ll, R.id.controller_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.control_ll:
                getControlDialog().show();
                break;
            case R.id.controller_music:
                MusicWindowManager.getInstance().show(view);
                break;
            default:
                break;
        }
    }
}
