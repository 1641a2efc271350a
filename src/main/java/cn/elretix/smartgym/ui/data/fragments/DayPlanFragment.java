/*
 * Shows the daily calorie target as two stacked arcs: a fixed track and a gradient progress arc
 * drawn over it. Each onStart fetches the plan. A plan of 0 shows the add-target view; otherwise
 * the target is shown and user info is fetched to fill in consumption, percent and arc progress.
 * Setting or resetting the target goes through TargetDialog, uploads the value and fetches the
 * plan again. plan is kept in a field so the info callback can divide by it.
 */
package cn.elretix.smartgym.ui.data.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.widget.view.TargetDialog;
import cn.elretix.utils.log.ToastUtil;

import com.gigamole.library.ArcProgressStackView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Objects;

public class DayPlanFragment extends BaseFragment {

    /**
     * This is the only progress model added to targetApsv; getDayPlan changes its progress in
     * place instead of replacing the models.
     */
    private ArcProgressStackView.Model model;
    @BindView(R.id.target_bg)
    ArcProgressStackView targetBg;
    @BindView(R.id.tv_finish_percent)
    TextView tvFinishPercent;
    @BindView(R.id.fl_add_dest)
    FrameLayout flAddDest;
    @BindView(R.id.target_ll)
    FrameLayout targetLl;
    @BindView(R.id.target_apsv)
    ArcProgressStackView targetApsv;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_target_cal)
    TextView tvTargetCal;
    @BindView(R.id.tv_reset_target)
    TextView tvResetTarget;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    private int plan;
    private TargetDialog targetDialog;

    @Override
    public void initView() {
        targetBg.setModelBgEnabled(false);
        targetBg.setIsRounded(true);
        targetBg.setIsShadowed(false);
        targetBg.setDrawWidthDimension(getResources().getDimensionPixelSize(R.dimen.dimen20));
        targetBg.setTextColor(getResources().getColor(android.R.color.transparent));
        // The track model is fixed at progress 80, and getDayPlan caps the progress arc at 80 too,
        // so a met target exactly covers the track from the same 126 degree start.
        targetBg.setStartAngle(126);
        ArrayList<ArcProgressStackView.Model> modelsBg = new ArrayList<>();
        modelsBg.add(new ArcProgressStackView.Model("", 80, getResources().getColor(R.color.target_bg)));
        targetBg.setModels(modelsBg);


        targetApsv.setModelBgEnabled(false);
        targetApsv.setIsRounded(true);
        targetApsv.setIsShadowed(false);
        targetApsv.setDrawWidthDimension(getResources().getDimensionPixelSize(R.dimen.dimen40));
        targetApsv.setTextColor(getResources().getColor(android.R.color.transparent));
        targetApsv.setStartAngle(126);
        ArrayList<ArcProgressStackView.Model> modelsProgress = new ArrayList<>();
        model = new ArcProgressStackView.Model("", 0, new int[]{getResources().getColor(R.color.button), getResources().getColor(R.color.end_color)});
        modelsProgress.add(model);
        targetApsv.setModels(modelsProgress);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched in onStart rather than initView, so the figures refresh each time the fragment
        // starts again.
        getDayPlan();
    }

    private void showNoTarget() {
        flAddDest.setVisibility(View.VISIBLE);
        targetLl.setVisibility(View.GONE);
        tvResetTarget.setVisibility(View.GONE);
        llData.setVisibility(View.GONE);
    }

    private void showTarget(int target) {
        flAddDest.setVisibility(View.GONE);
        targetLl.setVisibility(View.VISIBLE);
        // This text is also what showTargetDialog passes to the dialog as the current value.
        tvTargetCal.setText(String.valueOf(target));
        tvResetTarget.setVisibility(View.VISIBLE);
        llData.setVisibility(View.VISIBLE);

    }


    @OnClick(R.id.fl_add_dest)
    void addDest() {
        showTargetDialog();
    }

    @OnClick(R.id.tv_reset_target)
    void resetDest() {
        addDest();
    }

    public void showTargetDialog() {
        if (null == targetDialog) {
            targetDialog = new TargetDialog(Objects.requireNonNull(getContext()));
        }

        // The shown target text is passed as the starting value, and uploadDayPlan is handed over
        // as the callback that takes the chosen int.
        targetDialog.show(tvTargetCal.getText().toString(), this::uploadDayPlan);
    }

    public void uploadDayPlan(int target) {
        // On success the plan is fetched again so the view reflects the saved target; on failure
        // only a save_fail toast is shown.
        API.get().myPlanUpdate(target)
                .subscribe(info -> {
                            getDayPlan();
                        },
                        throwable -> {
                            ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getInstance().getString(R.string.save_fail));
                        });
    }

    public void getDayPlan() {
        API.get().myPlan()
                .flatMap((baseResult -> {
                    // plan is stored before branching because the info callback later divides by
                    // it.
                    plan = baseResult.data.plan;
                    if (plan == 0) {
                        showNoTarget();
                        // emits a null result so the subscriber skips the consumption update
                        return new Observable<BaseResult<MyInfoBean>>() {
                            @Override
                            protected void subscribeActual(Observer<? super BaseResult<MyInfoBean>> observer) {
                                observer.onNext(null);
                            }
                        };
                    } else {
                        showTarget(plan);
                        // For a non-zero plan the chain switches to the user info request, whose
                        // result carries day_cal.
                        return API.get().myInfo();
                    }
                }))
                .subscribe(infoBaseResult -> {

                    if (null == infoBaseResult) {
                        return;
                    }
                    MyInfoBean infoBaseResultData = infoBaseResult.data;
                    // A day_cal of 0 returns early, so the consumption and percent texts and the
                    // arc keep their previous values.
                    if (infoBaseResultData.day_cal == 0F) {
                        return;
                    }

                    tvConsume.setText(String.valueOf((int) (infoBaseResultData.day_cal)));
                    // Percent is day_cal over plan, times 100 and rounded; e.g. day_cal 150 with
                    // plan 300 gives a ratio of 0.5, shown as 50.
                    tvPercent.setText(String.valueOf(Math.round((infoBaseResultData.day_cal) / plan * 100)));
                    tvFinishPercent.setText(String.valueOf(Math.round((infoBaseResultData.day_cal) / plan * 100)));

                    // The same ratio is scaled to the 80-unit arc: 150 of 300 gives 40, and
                    // anything at or past the target, such as 450 of 300 giving 120, is held at
                    // 80.
                    float step = (infoBaseResultData.day_cal) / plan * 80;
                    if (step >= 80) {
                        step = 80;
                    }

                    model.setProgress(step);
                    targetApsv.requestLayout();

                }, throwable -> {
                    ToastUtil.toastLong(SmartApp.getInstance(), SmartApp.getInstance().getString(R.string.load_failure));
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dayplan;
    }
}
