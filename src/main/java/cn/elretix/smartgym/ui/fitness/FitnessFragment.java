/*
 * Home fitness screen. initView fills four course lists from static course sources, each with its
 * own adapter and orientation. onResume and login events refresh the day's calorie progress
 * through two chained API calls. The connect button runs a login check, then a permission check,
 * then a Bluetooth check before routing to the connect screen. getDayPlan stores day_cal from the
 * first call in the dayCal field and reads it in the second call's callback, so the two requests
 * must stay chained.
 */
package cn.elretix.smartgym.ui.fitness;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.MyPlanBean;
import cn.elretix.ble.BleManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.data.course.CommonCourse;
import cn.elretix.smartgym.data.course.ExcellentCourse;
import cn.elretix.smartgym.data.course.HotCourse;
import cn.elretix.smartgym.data.course.RecommendCourse;
import cn.elretix.smartgym.login.LoginEvent;
import cn.elretix.smartgym.ui.fitness.adapter.CommonCourseAdapter;
import cn.elretix.smartgym.ui.fitness.adapter.ExcellentAdapter;
import cn.elretix.smartgym.ui.fitness.adapter.HotAdapter;
import cn.elretix.smartgym.ui.fitness.adapter.RecommendAdapter;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.utils.PermissionUtils;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健身
 */
public class FitnessFragment extends BaseFragment {
    @BindView(R.id.rv_tuijian)
    RecyclerView rvTuijian;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.progress_pb)
    ProgressBar progressPb;
    @BindView(R.id.tv_plan_cm_process)
    TextView tvPlanCmProcess;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rv_remen)
    RecyclerView rvRemen;
    @BindView(R.id.rv_jingping)
    RecyclerView rvJingping;
    @BindView(R.id.rv_wuqixie)
    RecyclerView rvWuqixie;

    /** 今日消耗熟 */
    private float dayCal;

    public FitnessFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fitness;
    }

    @Override
    public void initView() {
        // rvTuijian and rvRemen scroll horizontally, while rvJingping and rvWuqixie scroll
        // vertically. Each RecyclerView gets its own LinearLayoutManager instance because a layout
        // manager can be attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecommendAdapter recommendAdapter =
                new RecommendAdapter(getContext(), RecommendCourse.getRecommendCourseList());
        rvTuijian.setLayoutManager(layoutManager);
        rvTuijian.setAdapter(recommendAdapter);

        HotAdapter hotAdapter = new HotAdapter(getContext(), HotCourse.getHotList());
        rvRemen.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRemen.setAdapter(hotAdapter);

        ExcellentAdapter excellentAdapter = new ExcellentAdapter(
                getContext(), ExcellentCourse.getExcellentList());
        rvJingping.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));
        rvJingping.setAdapter(excellentAdapter);

        CommonCourseAdapter commonCourseAdapter = new CommonCourseAdapter(
                getContext(), CommonCourse.getCommonList());
        rvWuqixie.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));
        rvWuqixie.setAdapter(commonCourseAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the progress reflects calories recorded since the screen was
        // last shown.
        getDayPlan();
    }

    /**
     * 获取计划的消耗和。
     */
    private void getDayPlan() {
        MyInfoBean loginUser = LoginUtils.getLoginUser();
        // Without a logged-in user no request is sent, and the progress bar keeps whatever it
        // showed before.
        if (loginUser == null) return;

        // flatMap starts myPlan only after myInfo has returned, so dayCal is set before the plan
        // callback divides by it. If myInfo returns a nonzero code or null data, dayCal keeps its
        // earlier value, which is 0 on the first load.
        API.get().myInfo().flatMap(result -> {
            if (result.code == 0 && result.data != null) {
                dayCal = result.data.day_cal;
            }
            return API.get().myPlan();
        }).subscribe(new BaseFragmentObeserver<BaseResult<MyPlanBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseResult<MyPlanBean> planBeanBaseResult) {
                // The callback can arrive after the views were unbound and progressPb nulled;
                // returning here avoids touching released views.
                if (progressPb == null) return;

                // A plan of zero or less is skipped, which avoids dividing by zero; the bar and
                // the text then keep their old contents.
                if (planBeanBaseResult.data.plan > 0) {
                    // Rounded to one decimal place. Example: dayCal 150 and plan 400 give 37.5,
                    // shown as "37.5%". Values above 100 are possible when the plan is exceeded.
                    // US symbols, so the text parses back whatever the phone's locale.
                    float percent = Float.parseFloat(new DecimalFormat("0.0",
                            DecimalFormatSymbols.getInstance(Locale.US)).format(dayCal / planBeanBaseResult.data.plan * 100f));
                    // The int cast truncates, so 37.5 sets progress 37, and ProgressBar clamps
                    // anything above its max while the text still shows the full percentage.
                    progressPb.setProgress((int) percent);
                    tvPlanCmProcess.setText(percent + "%");
                }
            }
        });

    }

    @OnClick(R.id.bt_connect)
    public void onViewClicked(View view) {
        // The checks run in order: login, then permission, then Bluetooth state. Each failed check
        // returns without navigating.
        if (!LoginUtils.isLogin()) {
            ToastUtil.toastLong(getContext(), SmartApp.getStringBy(R.string.login_first_time));
            return;
        }

        //检查权限
        boolean isGranted = PermissionUtils.checkBlePermission(getContext());
        // When permission is not granted the click ends here, and the user has to tap again once
        // it is granted.
        if (!isGranted) return;

        //打开蓝牙
        boolean bleEnable = BleManager.getInstance().isBleEnable();
        if (!bleEnable) {
            // getContext returns null once the fragment is detached, and the dialog cannot be
            // built without a context.
            if (getContext() == null) return;
            HintDialog hintDialog = new HintDialog(getContext());
            hintDialog.setMessage(SmartApp.getStringBy(R.string.open_ble));
            hintDialog.setConfirmTv(getString(R.string.yes))
                    .setCancelTv(getString(R.string.no))
                    .onCancel(v -> hintDialog.dismiss())
                    .onConfirm(v -> {
                        // Confirming only tries to enable Bluetooth and toasts the result; the
                        // user still has to tap connect again to navigate.
                        boolean open = BleManager.getInstance().openBle();
                        if (open) {
                            ToastUtil.toastLong(getContext(), getString(R.string.open_success));
                        } else ToastUtil.toastLong(getContext(), getString(R.string.open_failure));
                        hintDialog.dismiss();
                    }).show();
            return;
        }

        // Reached only after all three checks pass. The route path string must match the @Route
        // path declared by the connect screen.
        ARouter.getInstance().build("/ui/Connect").navigation();
    }


    @Override
    protected boolean useEventBus() {
        // Returning true opts this fragment into event bus delivery, which onLoginSuccess depends
        // on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        // On login it refreshes the progress and shows the avatar and nickname from event.bean. On
        // logout only the user-info block is hidden; the progress bar and percentage keep their
        // last values.
        if (event.login) {
            getDayPlan();
            rlUserInfo.setVisibility(View.VISIBLE);
            GlideLoader.loadCircleImg(SmartApp.getInstance(), event.bean.headurl, ivHead);
            tvName.setText(event.bean.nickname);
        } else rlUserInfo.setVisibility(View.GONE);
    }
}
