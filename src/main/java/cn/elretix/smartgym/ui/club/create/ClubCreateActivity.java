/*
 * Lets the user create a club for the device type of the currently connected device. initView
 * labels the screen with that type's name followed by the localized group suffix, and it stores
 * the type. The save button sends the entered name, the type and the second text field to the
 * club-add API, and the screen closes only when the server returns code 0.
 */
package cn.elretix.smartgym.ui.club.create;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubAddResult;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 创建俱乐部
 */
@Route(path = "/ui/ClubCreate")
public class ClubCreateActivity extends BaseActivity {
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.schame_et)
    EditText schameEt;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    /**
     * Set in initView from the current device and sent as a string with the add request; it stays
     * 0 until initView runs.
     */
    private int deviceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_create;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The label is the type name from DeviceInfoManager with the group string appended to it.
        String deviceName = DeviceInfoManager.getInstance()
                .getDeviceTypeName(BleManager.getInstance()
                        .getCurDevice()
                        .getDeviceType()).concat(getString(R.string.group));
        deviceType = BleManager.getInstance().getCurDevice().getDeviceType();
        tvGroupName.setText(deviceName);
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Only a zero-length name is rejected; TextUtils.isEmpty checks length, so a name made
        // only of spaces still goes to the server.
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            ToastUtil.toastLong(SmartApp.getInstance(),
                    getString(R.string.empty_club_name));
            return;
        }
        // The second field is sent exactly as typed, including when it is empty.
        API.get().clubAdd(nameEt.getText().toString(), String.valueOf(deviceType),
                schameEt.getText().toString())
                .subscribe(new BaseActivityObeserver<BaseResult<ClubAddResult>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubAddResult> baseResult) {
                        // Any non-zero code shows the duplicate-name message, and the screen stays
                        // open so the user can edit and retry.
                        if (baseResult.code == 0) {
                            ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.create_success));
                            finish();
                        } else {
                            ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.repeation_club_name));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent observer's error handling runs first, then the exception
                        // message is appended to the failure toast.
                        super.onError(e);
                        ToastUtil.toastLong(SmartApp.getInstance(), "创建失败" + e.getMessage());
                    }
                });
    }
}
