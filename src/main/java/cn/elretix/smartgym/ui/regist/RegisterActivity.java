/*
 * Registers a new account and then signs the user in with the same response. The click handler
 * checks both password fields locally and then calls register. It passes the returned cmd into
 * RetrofitUtil and local storage, then chains a myInfo request. On success it records the user,
 * posts a LoginEvent and closes the screen. Any failure in the chain shows a toast instead.
 */
package cn.elretix.smartgym.ui.regist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.LoginRsult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.login.LoginEvent;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.view.PasswordEdittext;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/Register")
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_psw)
    PasswordEdittext etPsw;
    @BindView(R.id.et_psw_again)
    PasswordEdittext etPswAgain;
    @BindView(R.id.register_btn)
    Button registerBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }


    @OnClick(R.id.register_btn)
    public void onViewClicked() {
        // Length is checked before equality, so "abc12345" with "abc1234" reports the length
        // error, not the mismatch. Either field under 8 characters stops the request.
        if (etPsw.getText().toString().length() < 8 || etPswAgain.getText().toString().length() < 8) {
            ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.error_psw_length));
            return ;
        }
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.error_psw_not_same));
            return ;
        }
        // Both password fields are sent; by this point they hold equal text.
        API.get().register(etUserName.getText().toString(), etPsw.getText().toString(), etPswAgain.getText().toString())
                .flatMap(new Function<BaseResult<LoginRsult> , ObservableSource<BaseResult<MyInfoBean>>>() {

                    @Override
                    public ObservableSource<BaseResult<MyInfoBean>> apply(BaseResult<LoginRsult> loginRsultBaseResult) throws Exception {
                        // The cmd is stored in the static field and saved locally before myInfo()
                        // is requested, so the second call is made after both hold the new value.
                        RetrofitUtil.cmd = loginRsultBaseResult.data.cmd;
                        LoginUtils.saveLocalSign(loginRsultBaseResult.data.cmd);
                        return API.get().myInfo();
                    }
                }).subscribe(new Observer<BaseResult<MyInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<MyInfoBean> baseResult) {
                // The user is recorded through LoginUtils before the event is posted, then the
                // screen closes, so it shuts only after a full success.
                LoginEvent event = new LoginEvent();
                LoginUtils.setLoginedUser(baseResult.data);
                event.login = true;
                event.bean = baseResult.data;
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is appended to the register_fail text. An error from
                // either request, register or myInfo, ends up here.
                ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.register_fail) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }
}
