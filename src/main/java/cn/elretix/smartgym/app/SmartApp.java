/*
 * An Application subclass that stores itself in a static field when the process starts, then runs
 * each setup step in a fixed order: network API, ARouter, BLE manager, Baidu map, WeChat with
 * Bugly, then local data. The static helpers read strings and drawable ids through that stored
 * instance.
 */
package cn.elretix.smartgym.app;

import android.app.Application;

import cn.elretix.api.API;
import cn.elretix.ble.BleManager;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.utils.ConfigUtils;
import cn.elretix.smartgym.weixin.WeiXinModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.lbsapi.BMapManager;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class SmartApp extends Application {
    private static SmartApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so any code they run that calls getInstance gets this object.
        // Before onCreate runs, getInstance returns null.
        instance = this;
        initRetrofit();
        initARouter();
        initBleManager();
        initMap();
        initTx();
        initCommonJson();
    }

    private void initRetrofit(){
        API.get().init(ConfigUtils.transToChannel("ljj"));
    }

    private void initCommonJson(){
        DataManager.getInstance().initData(this);
    }
    private void initTx(){
        WeiXinModel.init(ConfigUtils.getWxAppKey(),ConfigUtils.getWxAppSecret());
        // 不在初始化时自动检查升级
        Beta.autoCheckUpgrade = false;
        Bugly.init(getApplicationContext(), ConfigUtils.getBuglyAppId(), false);
        Beta.init(getApplicationContext(), false);
    }

    private void initMap(){
        SDKInitializer.initialize(this);
        BMapManager bMapManager = new BMapManager(this);
        // The listener is empty, so whatever state BMapManager reports is ignored.
        bMapManager.init((state) -> {});
    }

    private void initARouter(){
        ARouter.init(this);
    }

    private void initBleManager(){
        BleManager.getInstance().init(this);
    }

    public static String getStringBy(int stringId){
        return getInstance().getString(stringId);
    }

    /**
     * getIdentifier returns 0 when the fixed package has no drawable with this name, so callers
     * get 0 rather than an exception for an unknown icon.
     */
    public static int getDrawableId(String icon){
        return getInstance().getResources().getIdentifier(icon,
                "drawable","cn.elretix.smartgym.lijiujia");
    }

    public static SmartApp getInstance(){
        return instance;
    }
}
