package cn.elretix.smartgym.utils;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.log.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DeviceChecker {

    /**
     * True when no device is connected, or when it is still moving: then it is told to stop and
     * the user has to start again once it has.
     */
    public static boolean isDeviceUnUseful() {
        BaseDevice device = BleManager.getInstance().getCurDevice();
        if (device == null) {
            ToastUtil.toastLong(SmartApp.getInstance(), "设备连接已断开");
            return true;
        }
        if (device.getHardwareData().curSpeed > 0) {
            ToastUtil.toastLong(SmartApp.getInstance(), "正在停止跑步机");
            EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
            return true;
        }
        return false;
    }
}
