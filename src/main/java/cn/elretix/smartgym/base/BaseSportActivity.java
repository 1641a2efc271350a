/*
 * A base for workout screens that always listens on EventBus. Each valid DeviceEvent stores the
 * device and passes it to the subclass through onDataChange. It then shows or hides the warning
 * dialog from the error flag, feeds the control dialog, and, on request, toggles the shared start
 * button for one device type. A DISCONNECTED state closes the screen. startSaveData uploads the
 * current totals and offers a retry when the request fails. onResume posts a READ_DATA request,
 * and onDestroy stops a moving device and tears down the dialogs and shared overlays.
 */
package cn.elretix.smartgym.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.event.DeviceEvent;
import cn.elretix.ble.event.DeviceStateEvent;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.state.State;
import cn.elretix.ble.utils.Logger;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.event.SaveResultListener;
import cn.elretix.smartgym.widget.view.ControlDialog;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.smartgym.widget.view.LoadingDialog;
import cn.elretix.smartgym.widget.view.MusicWindowManager;
import cn.elretix.smartgym.widget.view.StartBtnManager;
import cn.elretix.smartgym.widget.view.WarnDialog;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSportActivity extends BaseActivity {
    private ControlDialog controlDialog;
    private BaseDevice device;
    private boolean needStartBtn;
    private WarnDialog warnDialog;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Subclasses overriding initView must call super. Otherwise getControlDialog returns null,
        // and device data never reaches the dialog.
        controlDialog = new ControlDialog(this);
    }

    public ControlDialog getControlDialog(){
        return controlDialog;
    }

    public abstract void onDataChange(BaseDevice device);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateChange(DeviceStateEvent stateEvent){
        // Any other state is ignored; only a disconnect shows the toast and closes the screen.
        if(stateEvent.state == State.DISCONNECTED){
            ToastUtil.toastLong(SmartApp.getInstance(),"设备连接已断开");
            finish();
        }
    }

    public void goSportResult(){
        // Needs at least one valid DeviceEvent to have arrived, because getDevice stays null until
        // then.
        ARouter.getInstance().build("/ui/FitnessResult")
                .withString("result_data", GsonUtils.toJson(getDevice().getHardwareData()))
                .navigation();
        // The screen closes after navigating, so going back from the result page does not return
        // here.
        finish();
    }

    public boolean needStartBtn(){
        return needStartBtn;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void setNeedStartBtn(boolean needStartBtn){
        this.needStartBtn = needStartBtn;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDataChange(DeviceEvent deviceEvent){
        // Events without a device or without hardware data are dropped. The stored device, the
        // dialogs and the button stay as they were.
        if(deviceEvent.device == null|| deviceEvent.device.getHardwareData() == null){
            return;
        }
        // The device is stored before onDataChange, so a subclass calling getDevice inside it sees
        // the new device.
        device = deviceEvent.device;
        onDataChange(deviceEvent.device);


        // A single WarnDialog is created lazily and reused. When error is false, it is dismissed
        // only if it is showing.
        if(device.getHardwareData().error){
            if(warnDialog == null){
                warnDialog = new WarnDialog(this);
            }
            warnDialog.show();
        }else if(warnDialog != null &&warnDialog.isShowing()){
            warnDialog.dismiss();
        }

        if(controlDialog!=null){
            controlDialog.setDeviceData(deviceEvent.device);
        }

        // Set through setNeedStartBtn. While it is false, this handler never touches the start
        // button.
        if (needStartBtn()){
            // 只有类型为2的设备需要控制开始按钮
            if(device.getDeviceType()!= DeviceInfoManager.PAOBUJI){
                return;
            }
            if(device instanceof LjjDevice){
                // For LjjDevice, curModel "06" or "00" shows the button. Any other value,
                // including null, hides it, because equals is called on the literal.
                if("06".equals(device.getHardwareData().curModel)||"00".equals(device.getHardwareData().curModel)){
                    showStartBtn(true);
                }else{
                    showStartBtn(false);
                }
            }else{
                // For other devices, the button shows only when speed is at most 0 and the mode is
                // none of f0 to f3. For example, speed 0 with mode "01" shows it, while speed 0
                // with "f2" or speed 5 with "01" hides it.
                if(device.getHardwareData().curSpeed <= 0 &&
                        !"f3".equals(device.getHardwareData().curModel) &&
                        !"f2".equals(device.getHardwareData().curModel) &&
                        !"f1".equals(device.getHardwareData().curModel) &&
                        !"f0".equals(device.getHardwareData().curModel)){
                    showStartBtn(true);
                }else{
                    showStartBtn(false);
                }
            }
        }
    }

    private void showStartBtn(boolean showBtn){
        // StartBtnManager attaches to the decor view, so nothing is done while the screen is
        // closing or the window is not attached.
        if(isFinishing()||isDestroyed()||!getWindow().getDecorView().isAttachedToWindow()){
            return;
        }
        if(showBtn){
            Logger.logE("show");
            StartBtnManager.getInstance().show(getWindow().getDecorView());
        }else{
            StartBtnManager.getInstance().dismiss();
        }

    }

    protected void stopDevice() {
        // Posts a STOP ControlEvent only when speed is above 0; a stopped device gets no event.
        if (device != null && device.getHardwareData().curSpeed > 0) {
            EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
        }
    }

    public BaseDevice getDevice() {
        return device;
    }

    protected void startSaveData(SaveResultListener listener, boolean needDialog){
        // With no device yet, nothing is uploaded and the listener is never called.
        if(getDevice() == null){
            return;
        }
        // A new dialog is made for each attempt. It shows only when needDialog is set, but every
        // outcome dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        String calorie = String.valueOf(device.getHardwareData().realCal);
        // Distance is sent as ten times realDis; for example, a realDis of 12 is sent as 120. All
        // four values are read once, so later data is not included in this upload.
        String distance = String.valueOf(device.getHardwareData().realDis * 10);
        String step = String.valueOf(device.getHardwareData().realStep);
        String time = String.valueOf(device.getHardwareData().intCurTime);
        API.get().recordAdd(device.getDeviceId(), time, calorie, distance, step).subscribe(new Observer<BaseResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                if(needDialog) {
                    loadingDialog.setHint(R.string.uploading_data);
                    loadingDialog.show();
                }
            }

            @Override
            public void onNext(BaseResult<Object> t) {
                loadingDialog.dismiss();
                // Only code 0 calls the listener. Other codes show a failure toast and offer no
                // retry.
                if (t.code == 0) {
                    listener.onSuceess();
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.save_success));
                } else {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.save_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                // When the activity is finishing, the toast and retry dialog are skipped so no
                // dialog opens on a closing screen.
                if(isFinishing()){
                    return;
                }
                ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.save_fail));
                HintDialog hintDialog = new HintDialog(BaseSportActivity.this);
                hintDialog.setMessage(SmartApp.getStringBy(R.string.save_fail_resave))
                        .setConfirmTv(SmartApp.getStringBy(R.string.confirm))
                        .setCancelTv(SmartApp.getStringBy(R.string.cancle))
                        .onCancel(v -> hintDialog.dismiss())
                        .onConfirm(v -> {
                            hintDialog.dismiss();
                            // A retry calls the method again with the same listener and flag and
                            // reads fresh device totals. Each failure can offer another retry,
                            // with no limit.
                            startSaveData(listener, needDialog);
                        })
                        .show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopDevice still posts after super.onDestroy has unregistered this activity, because
        // posting needs no registration.
        stopDevice();
        if (controlDialog != null) {
            controlDialog.destroy();
        }
        if(warnDialog != null){
            warnDialog.dismiss();
        }
        // Both are shared singletons, so they are stopped here rather than left running after the
        // screen is gone.
        MusicWindowManager.getInstance().stop();
        StartBtnManager.getInstance().dismiss();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh event is built on each resume instead of being reused.
        ControlEvent event = new ControlEvent();
        event.type = TypeUtil.READ_DATA;
        // A READ_DATA ControlEvent is posted on every resume.
        EventBus.getDefault().post(event);
    }
}
