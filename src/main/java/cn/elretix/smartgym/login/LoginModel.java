/*
 * Runs the WeChat sign-in flow. login hands control to WeiXinModel with this object as the
 * callback. onSuccess turns the returned profile JSON into a LoginReq, calls the login API, stores
 * the returned cmd and then fetches the user's info. The result is saved through LoginUtils and
 * broadcast as a LoginEvent on the default EventBus, and exitLogin clears the same state and posts
 * a logged-out event.
 */
package cn.elretix.smartgym.login;

import android.app.Activity;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.LoginRsult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.req.LoginReq;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.otherlogin.ILoginCallBack;
import cn.elretix.smartgym.otherlogin.OtherUserInfo;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.weixin.WXUserInfo;
import cn.elretix.smartgym.weixin.WeiXinModel;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.file.SaveUtil;
import cn.elretix.utils.log.LogUtil;
import cn.elretix.utils.log.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 文件描述：    登录数据模型
 * <p>
 */

public class LoginModel implements ILoginCallBack {

    private static final String CMD="cmd";
    private static LoginModel instance;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static LoginModel getInstance() {
        if(instance==null){
            instance=new LoginModel();
        }
        return instance;
    }

    /**
     * 登录
     */
    public void login(Activity context){
        WeiXinModel.getInstance(context).login(this);
    }

    @Override
    public void onSuccess(OtherUserInfo info) {
        String json=info.json;
        LogUtil.i(json);
        // The raw profile JSON is saved under "wx" before parsing, so it is kept even when parsing
        // yields null and the method returns early.
        SaveUtil.putString(SmartApp.getInstance(), "wx",json);
        WXUserInfo user=GsonUtils.fromJson(json, WXUserInfo.class);
        if(user==null){
            return;
        }
        LoginReq loginReq = new LoginReq();
        // Age, height and weight are not taken from the profile; the fixed values 0, 160 and 70
        // are sent instead.
        loginReq.age = 0;
        loginReq.city = user.city;
        loginReq.headurl = user.headimgurl;
        loginReq.openid = user.openid;
        loginReq.unionId = user.unionid;
        loginReq.country = user.country;
        loginReq.height = 160;
        loginReq.weight = 70;
        loginReq.nickName = user.nickname;
        loginReq.province = user.province;
        loginReq.sex = user.sex;
        API.get().login(loginReq)
                .flatMap(result -> {
                    // The cmd is set on RetrofitUtil and saved locally before myInfo is requested,
                    // so it is in place for the second call.
                    RetrofitUtil.cmd=result.data.cmd;
                    LoginUtils.saveLocalSign(result.data.cmd);
                    return API.get().myInfo();
                })
                .subscribe(new Observer<BaseResult<MyInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<MyInfoBean> value) {
                        LoginEvent event=new LoginEvent();
                        LoginUtils.setLoginedUser(value.data);
                        event.login=true;
                        event.bean=value.data;
                        // Subscribers receive login=true together with the fetched info, which is
                        // the same object just stored by LoginUtils.
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastLong(SmartApp.getInstance(), "登录失败");
                        LogUtil.i(GsonUtils.toJson(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 退出登录
     */
    public void exitLogin(){
        // Clears both the stored and the in-memory cmd, then the cached user, before notifying
        // subscribers with login=false and no bean.
        SaveUtil.putString(SmartApp.getInstance(), CMD, "");
        RetrofitUtil.cmd = "";
        LoginUtils.setLoginedUser(null);
        LoginEvent event=new LoginEvent();
        event.login=false;
        EventBus.getDefault().post(event);
    }

    /**
     * Cancel and error results from the third-party login are ignored here, so no message is shown
     * for them.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String msg) {

    }
}
