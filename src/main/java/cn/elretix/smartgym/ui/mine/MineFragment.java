/*
 * Drives the personal-centre screen: it shows or hides login buttons and menu rows by language,
 * sends menu taps to routed pages behind a login check, and fills the user header. View fields are
 * filled and their clicks wired by MineFragment_ViewBinding before initView touches them. A
 * LoginEvent received on the main thread decides between the logged-in path and the logged-out
 * path. The logged-in path starts the badge and training-level requests and fills the header. The
 * logged-out path restores the login button.
 */
package cn.elretix.smartgym.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyBadgeBean;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.TrainLevelBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.data.Xunliandengji;
import cn.elretix.smartgym.login.LoginEvent;
import cn.elretix.smartgym.login.LoginModel;
import cn.elretix.smartgym.ui.mine.view.IMineView;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.language.LanguageUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the IMineView callbacks. Inside this class, onLoginSuccess calls loginSuccess and
 * showNoLogin, and getMyBadge calls setMyBadge.
 */
public class MineFragment extends BaseFragment implements IMineView {


    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    Unbinder unbinder;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.ll_data_center)
    LinearLayout llDataCenter;
    @BindView(R.id.ll_weight_manager)
    LinearLayout llWeightManager;
    @BindView(R.id.ll_train_level)
    LinearLayout llTrainLevel;
    @BindView(R.id.ll_my_badge)
    LinearLayout llMyBadge;
    @BindView(R.id.ll_my_daily)
    LinearLayout llMyDaily;
    @BindView(R.id.ll_clean_cache)
    LinearLayout llCleanCache;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.exit_btn)
    TextView exitBtn;
    @BindView(R.id.bt_wx_login)
    Button btWxLogin;
    @BindView(R.id.line_person)
    View linePerson;
    @BindView(R.id.line_data)
    View lineData;
    @BindView(R.id.line_weight)
    View lineWeight;
    @BindView(R.id.line_train_level)
    View lineTrainLevel;
    @BindView(R.id.line_badge)
    View lineBadge;
    @BindView(R.id.line_daily)
    View lineDaily;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // When isZh is true, only btLogin is hidden. Otherwise btWxLogin is hidden, and so are the
        // weight, daily and training-level rows together with their divider lines.
        boolean isEfEnvironment = LanguageUtils.isZh();
        if (isEfEnvironment) {
            btLogin.setVisibility(View.GONE);
        } else {
            btWxLogin.setVisibility(View.GONE);
            lineWeight.setVisibility(View.GONE);
            lineDaily.setVisibility(View.GONE);
            lineTrainLevel.setVisibility(View.GONE);
            llWeightManager.setVisibility(View.GONE);
            llMyDaily.setVisibility(View.GONE);
            llTrainLevel.setVisibility(View.GONE);
        }
        // The version label is a fixed literal set on every initView call.
        tvVersion.setText("1.0");
    }

    /**
     * The same eleven ids are wired to this method in MineFragment_ViewBinding, each through a
     * debouncing listener, so a case added here needs a matching binding there.
     */
    @OnClick({R.id.exit_btn, R.id.bt_wx_login, R.id.bt_login, R.id.ll_person_info, R.id.ll_data_center, R.id.ll_weight_manager, R.id.ll_train_level, R.id.ll_my_badge, R.id.ll_my_daily, R.id.ll_clean_cache, R.id.ll_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both login buttons share one path, and login() picks the flow by language itself.
            case R.id.bt_login:
            case R.id.bt_wx_login:
                login();
                break;
            case R.id.exit_btn:
                exitLogin();
                break;
            // Each of the six personal rows shows the login_first_time toast and returns when no
            // user is logged in, so navigation happens only after a login.
            case R.id.ll_person_info:
                if (!LoginUtils.isLogin()) {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.login_first_time));
                    return;
                }
                ARouter.getInstance().build("/ui/PersonInfo").navigation();
                break;
            case R.id.ll_data_center:
                if (!LoginUtils.isLogin()) {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.login_first_time));
                    return;
                }
                ARouter.getInstance().build("/ui/DataCenter").navigation();
                break;
            case R.id.ll_weight_manager:
                if (!LoginUtils.isLogin()) {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.login_first_time));
                    return;
                }
                ARouter.getInstance().build("/ui/WeightManager").navigation();
                break;
            case R.id.ll_train_level:
                if (!LoginUtils.isLogin()) {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.login_first_time));
                    return;
                }
                ARouter.getInstance().build("/ui/TrainLevel").navigation();
                break;
            case R.id.ll_my_badge:
                if (!LoginUtils.isLogin()) {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.login_first_time));
                    return;
                }
                ARouter.getInstance().build("/ui/MyBadge").navigation();
                break;
            case R.id.ll_my_daily:
                if (!LoginUtils.isLogin()) {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getStringBy(R.string.login_first_time));
                    return;
                }
                ARouter.getInstance().build("/ui/MyDaily").navigation();
                break;
            case R.id.ll_clean_cache:
                ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.clear_success));
                break;
            case R.id.ll_version:
                // Asks Bugly's Beta module to check for an upgrade when the version row is tapped.
                Beta.checkUpgrade(true, false);
                break;
            default:
                break;

        }
    }

    /**
     * Outside a Chinese locale this opens the routed login page. In a Chinese locale it starts
     * LoginModel's own flow with the host activity. Neither branch returns a result here.
     */
    public void login() {
        if (!LanguageUtils.isZh()) {
            ARouter.getInstance().build("/ui/Login").navigation();
        } else {
            LoginModel.getInstance().login(getActivity());
        }
    }

    /**
     * The dialog is held in a local variable because both callbacks dismiss it. Only confirm calls
     * LoginModel.exitLogin, and cancel just closes the dialog.
     */
    private void exitLogin() {
        HintDialog hintDialog = new HintDialog(getContext());
        hintDialog.setCancelTv(getString(R.string.cancle))
                .setMessage(getString(R.string.exit_login))
                .setConfirmTv(getString(R.string.confirm))
                .onCancel(v -> hintDialog.dismiss())
                .onConfirm(v -> {
                    LoginModel.getInstance().exitLogin();
                    hintDialog.dismiss();
                })
                .show();
    }

    /**
     * Both login buttons are hidden whatever the language, and the avatar and name views are made
     * visible before they are filled from the bean.
     */
    @Override
    public void loginSuccess(MyInfoBean data) {
        btWxLogin.setVisibility(View.GONE);
        btLogin.setVisibility(View.GONE);
        ivHead.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        GlideLoader.loadCircleImg(SmartApp.getInstance(), data.headurl, ivHead);
        tvName.setText(data.nickname);
    }


    @Override
    public void setTrainLevel(String level) {
        tvLevel.setText(level);
    }

    /**
     * The text is three joined parts: the continuous string, the count, then the day string. A
     * count_days of 5 shows the continuous text, then "5", then the day text.
     */
    @Override
    public void setMyBadge(int count_days) {
        tvBadge.setText(getString(R.string.continuous).concat(String.valueOf(count_days)).concat(getString(R.string.day)));
    }

    /**
     * A size of "12" shows "12m". String.valueOf makes a null size show as "nullm".
     */
    @Override
    public void setCacheSize(String size) {
        tvCacheSize.setText(String.valueOf(size).concat("m"));
    }

    /**
     * Undoes loginSuccess: only the login button for the current language comes back, and the
     * avatar and name are hidden again.
     */
    @Override
    public void showNoLogin() {
        boolean isEfEnvironment = LanguageUtils.isZh();
        if (isEfEnvironment) {
            btWxLogin.setVisibility(View.VISIBLE);
        } else {
            btLogin.setVisibility(View.VISIBLE);
        }
        ivHead.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
    }

    /**
     * Requests the user's training time and turns it into a localised level name through the local
     * Xunliandengji table.
     */
    private void getTrainLevel() {
        API.get().myTrainLevel().subscribe(new BaseFragmentObeserver<BaseResult<TrainLevelBean>>() {
            @Override
            public void onSuccess(BaseResult<TrainLevelBean> result) {
                // Ends on the last entry whose count is strictly below train_time: the table
                // ascends, so that is the level reached. If no entry matches, tvLevel keeps its
                // previous text.
                ArrayList<Xunliandengji.Bean> list = new Xunliandengji().get();
                // The loop never breaks, so each match overwrites the text. With counts 0, 10 and
                // 50 and a train_time of 30, the text ends on the entry with count 10. A
                // train_time of exactly 10 stops at the entry with count 0, because the test is
                // strict.
                for (int i = 0; i < list.size(); i++) {
                    if (result.data.train_time > list.get(i).count) {
                        Xunliandengji.Bean bean = list.get(i);
                        // The Chinese name is used when isZh is true; otherwise nameUs is used.
                        tvLevel.setText(LanguageUtils.isZh() ? bean.name : bean.nameUs);
                    }
                }
            }
        });
    }

    private void getMyBadge() {
        // The reply goes through setMyBadge, so the badge text has the same format on both paths.
        API.get().myBadge().subscribe(new BaseFragmentObeserver<BaseResult<MyBadgeBean>>() {
            @Override
            public void onSuccess(BaseResult<MyBadgeBean> result) {
                setMyBadge(result.data.count_days);
            }
        });
    }

    /**
     * Runs on the main thread because both branches change views. On login, the two requests are
     * only started here, and their results may arrive after loginSuccess has already filled the
     * header from event.bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        if (event.login) {
            getMyBadge();
            getTrainLevel();
            loginSuccess(event.bean);
        } else {
            showNoLogin();
        }
    }
}
