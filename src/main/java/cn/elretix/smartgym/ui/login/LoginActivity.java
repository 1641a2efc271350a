/*
 * Shows the login form and, when the login button is pressed, sends the typed user name and
 * password, then chains a second request for the user's profile. In flatMap, a nonzero result code
 * becomes an exception, so the profile call is skipped and onError runs instead, showing a long
 * toast and logging the error as JSON. On success, the returned cmd is put in RetrofitUtil.cmd and
 * saved locally before myInfo() is called. The profile is then recorded as the logged-in user and
 * posted as a LoginEvent on the default EventBus, and the screen closes. The register link opens
 * the register route and closes this screen.
 */
package cn.elretix.smartgym.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.login.LoginEvent;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.view.PasswordEdittext;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.LogUtil;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/Login")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_psw)
    PasswordEdittext etPsw;
    @BindView(R.id.login_bt)
    Button loginBt;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Nothing is set up here; the fields and the click handler are wired by
     * LoginActivity_ViewBinding.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * One handler serves both bound views and chooses the action by view id; clicks reach it
     * through the debouncing listeners set in LoginActivity_ViewBinding.
     */
    @OnClick({R.id.login_bt, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                // The text is read at click time with no local check, so empty fields are sent as
                // empty strings and any rejection comes back from the server.
                API.get().login(etUserName.getText().toString(), etPsw.getText().toString())
                        .flatMap(loginRsultBaseResult -> {
                            // A refused login carries no data, only the server's message.
                            if (loginRsultBaseResult.code != 0) throw new Exception(loginRsultBaseResult.msg);
                            // The cmd is stored before myInfo() is called, so the profile request
                            // is only built after the new value is in place.
                            RetrofitUtil.cmd = loginRsultBaseResult.data.cmd;
                            //保存到本地
                            LoginUtils.saveLocalSign(loginRsultBaseResult.data.cmd);
                            return API.get().myInfo();
                        })
                        .subscribe(new Observer<BaseResult<MyInfoBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResult<MyInfoBean> myInfoBeanBaseResult) {
                                LoginEvent event = new LoginEvent();
                                // The user is recorded before the event is posted; an event with
                                // login true and the profile bean tells default-bus subscribers
                                // that login finished.
                                LoginUtils.setLoginedUser(myInfoBeanBaseResult.data);
                                event.login = true;
                                event.bean = myInfoBeanBaseResult.data;
                                EventBus.getDefault().post(event);
                                // The screen closes only on success; on failure the form stays
                                // open for another try.
                                finish();

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Both a server refusal (its msg, thrown in flatMap) and a network
                                // failure end here; the toast shows the fixed prefix followed by
                                // e.getMessage().
                                ToastUtil.toastLong(SmartApp.getInstance(), "login fail" + e.getMessage());
                                LogUtil.i(GsonUtils.toJson(e));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.tv_register:
                // Register replaces this screen rather than stacking above it, because finish()
                // follows the navigation.
                ARouter.getInstance().build("/ui/Register").navigation();
                finish();
                break;
        }
    }
}
