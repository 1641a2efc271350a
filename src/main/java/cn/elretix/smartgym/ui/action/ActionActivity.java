/*
 * Plays one workout tutorial as a timed sequence of steps, picking the tutorial by the teach_type
 * extra from the shared DataManager action list. changeAction fills every view for the step at
 * curActionIndex and then calls startAction, which restarts a one-second countdown for that step's
 * time. When the countdown ends it moves to the next step, or on the last step offers a dialog to
 * restart or leave. The previous and next buttons move the index within bounds and likewise redraw
 * and restart the timer.
 */
package cn.elretix.smartgym.ui.action;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.data.ActionList;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.ui.fitness.adapter.TextAdapter;
import cn.elretix.smartgym.utils.DataUtils;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.utils.UrlParser;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.img.GlideLoader;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/ui/Action")
public class ActionActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_gif_action)
    ImageView ivGifAction;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_cur_item)
    TextView tvCurItem;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_action_name)
    TextView tvActionName;
    @BindView(R.id.tv_action_time)
    TextView tvActionTime;
    @BindView(R.id.tv_action_speed)
    TextView tvActionSpeed;
    @BindView(R.id.rv_important)
    RecyclerView rvImportant;
    @BindView(R.id.rv_field)
    RecyclerView rvField;
    /**
     * Zero-based index of the step on screen, shared by the timer callback, the buttons and the
     * dialog, and used by changeAction to pick from each per-step list.
     */
    private int curActionIndex = 0;
    /**
     * Number of step names; the buttons keep curActionIndex below it and the counter shows it as
     * the total.
     */
    private int maxActionSize;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;
    private TextAdapter importantAdapter;
    private TextAdapter fieldAdapter;
    private ActionList.ActionListBean actionListBean;
    /**
     * The one running countdown; startAction cancels the old one before replacing it, so only the
     * current step ticks.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Used directly as an index into the action list; ActionListActivity sends it already
        // zero-based.
        int type = getIntent().getIntExtra("teach_type", 2);

        String title = getIntent().getStringExtra("teach_name");
        titleBar.setLeftTitle(title);
        ActionList actionList = DataManager.getInstance().getActionList();
        // The per-step lists read later (names, gifs, titles, content, times, speeds) are all
        // indexed by curActionIndex, so they are expected to line up.
        actionListBean = actionList.getActionList().get(type);
        maxActionSize = actionListBean.getNameItem().size();
        importantAdapter = new TextAdapter(this, null);
        fieldAdapter = new TextAdapter(this, null);
        rvImportant.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvImportant.setAdapter(importantAdapter);
        rvField.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvField.setAdapter(fieldAdapter);
        changeAction();
    }

    /**
     * Counts down the current step's time, e.g. 30 seconds becomes 30000 ms with a tick each
     * second.
     */
    private void startAction() {
        int time = actionListBean.getTime().get(curActionIndex);
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left by integer division, so 29400 ms shows 29''.
                tvActionTime.setText(String.valueOf(millisUntilFinished / 1000).concat("''"));
            }

            @Override
            public void onFinish() {
                // Advancing is bounded by getNum rather than maxActionSize; with getNum of 5,
                // steps 0 to 3 advance and step 4 ends with the dialog.
                if (curActionIndex < actionListBean.getNum() - 1) {
                    curActionIndex++;
                    // changeAction calls startAction again, so the timer started here is cancelled
                    // at once and replaced by one for the same new step.
                    startAction();
                    changeAction();
                } else if (curActionIndex == actionListBean.getNum() - 1) {
                    showResetDialog();
                }
            }
        }.start();
    }

    /**
     * Shown when the last step's countdown ends: cancel closes the activity, confirm returns to
     * the first step and changeAction restarts its timer.
     */
    private void showResetDialog(){
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = View.inflate(this, R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.message_tv)).setText("教程已结束，是否重新开始？");
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        view.findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            curActionIndex = 0;
            dialog.dismiss();
            changeAction();
        });
        dialog.setContentView(view);
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is always set by now, because initView started one through changeAction;
        // cancelling stops further ticks from writing to this activity's views.
        countDownTimer.cancel();
    }

    private void loadGif(String gifUrl) {
        GlideLoader.loadGifImg(this, UrlParser.parseGifUrl(gifUrl), ivGifAction);
    }

    @OnClick({R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View view) {
        // At either end a click is ignored; otherwise the step changes and its timer starts over
        // from the full time.
        switch (view.getId()) {
            case R.id.iv_last:
                if (curActionIndex > 0) {
                    curActionIndex--;
                    changeAction();
                }

                break;
            case R.id.iv_next:
                if (curActionIndex < maxActionSize - 1) {
                    curActionIndex++;
                    changeAction();
                }

                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void changeAction() {
        loadGif(actionListBean.getGifUrl().get(curActionIndex));
        tvCurItem.setText(String.valueOf(curActionIndex + 1).concat("/").concat(String.valueOf(maxActionSize)));
        // Each step has a pair of titles and, below, a pair of content lists: the first feeds the
        // important list, the second the field list.
        title1.setText(actionListBean.getTitle().get(curActionIndex).get(0));
        title2.setText(actionListBean.getTitle().get(curActionIndex).get(1));
        // With no speed list, or an empty one, the label keeps its previous text and visibility.
        if (actionListBean.getSpeed() != null && actionListBean.getSpeed().size() > 0) {

            tvActionSpeed.setText(String.valueOf(actionListBean.getSpeed().get(curActionIndex)) + "km/h");
        }
        importantAdapter.setDataList(actionListBean.getContent().get(curActionIndex).get(0));
        fieldAdapter.setDataList(actionListBean.getContent().get(curActionIndex).get(1));
        // This second pass shows the label and overwrites the km/h text set above with DataUtils'
        // formatting of the same speed.
        if (actionListBean.getSpeed() != null && actionListBean.getSpeed().size() > 0) {
            tvActionSpeed.setVisibility(View.VISIBLE);
            float speed = actionListBean.getSpeed().get(curActionIndex);
            tvActionSpeed.setText(DataUtils.valueOfSpeed(String.valueOf(speed)));
        }
        tvActionName.setText(actionListBean.getNameItem().get(curActionIndex));
        // The full duration is shown at once, before the new countdown delivers its first tick.
        int time = actionListBean.getTime().get(curActionIndex);

        tvActionTime.setText(String.valueOf(time).concat("''"));
        startAction();
    }
}
