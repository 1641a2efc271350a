/*
 * Steps through the actions of one teaching type, showing each action's GIF, titles, tip lists,
 * speed and duration, and counting the duration down with a CountDownTimer. initView picks the
 * ActionListBean by the "teach_type" extra and calls changeAction, which fills every view for
 * curActionIndex and then calls startAction to restart the timer. The previous and next buttons
 * and the timer's onFinish all move curActionIndex and then refresh through changeAction. After
 * the last action a dialog offers to start again from the first action or to close the screen.
 * Every per-action list in the bean is read at curActionIndex, so each list needs an entry for
 * every index reached.
 */
package cn.elretix.smartgym.ui.fitness;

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
import cn.elretix.smartgym.data.ActionListGetter;
import cn.elretix.smartgym.data.Teachs;
import cn.elretix.smartgym.ui.fitness.adapter.TextAdapter;
import cn.elretix.smartgym.utils.DataUtils;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.utils.UrlParser;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.img.GlideLoader;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Objects;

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
     * Zero-based position of the shown action; the buttons keep it within 0..maxActionSize-1.
     */
    private int curActionIndex = 0;
    /**
     * At most one timer runs at a time: startAction cancels the previous one before creating
     * another, and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;
    /**
     * Count of named actions; it bounds the next button and the "n/total" label.
     */
    private int maxActionSize;
    private ActionList.ActionListBean actionListBean;
    private TextAdapter importantAdapter;
    private TextAdapter fieldAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // With no extra the type is 0; the same value is the key for Teachs.get and the index into
        // the action list, and requireNonNull throws if Teachs has no entry.
        int teachType = getIntent().getIntExtra("teach_type", 0);
        titleBar.setLeftTitle(Objects.requireNonNull(Teachs.get(teachType)).name);
        ActionList actionList = ActionListGetter.getActionList();
        actionListBean = actionList.getActionList().get(teachType);
        maxActionSize = actionListBean.getNameItem().size();
        // Both adapters start empty; changeAction gives them their lists for each action.
        importantAdapter = new TextAdapter(this, null);
        fieldAdapter = new TextAdapter(this, null);

        rvImportant.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvImportant.setAdapter(importantAdapter);

        rvField.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvField.setAdapter(fieldAdapter);

        // Shows the first action and starts its countdown.
        changeAction();

    }


    @OnClick({R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // At the first or last action a click does nothing, so the index never leaves the
                // range.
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
        // For example, index 2 of 5 actions shows "3/5".
        tvCurItem.setText(String.valueOf(curActionIndex + 1).concat("/").concat(String.valueOf(maxActionSize)));
        // Each action's title entry is a list whose elements 0 and 1 fill the two title views.
        title1.setText(actionListBean.getTitle().get(curActionIndex).get(0));
        title2.setText(actionListBean.getTitle().get(curActionIndex).get(1));
        // Speed is optional; when the list is null or empty the speed view keeps its earlier text
        // and visibility.
        if (actionListBean.getSpeed() != null && actionListBean.getSpeed().size() > 0) {
            tvActionSpeed.setText(String.valueOf(actionListBean.getSpeed().get(curActionIndex)) + "km/h");
        }
        // Each action's content entry holds two lists: element 0 feeds rvImportant and element 1
        // feeds rvField.
        importantAdapter.setDataList(actionListBean.getContent().get(curActionIndex).get(0));
        fieldAdapter.setDataList(actionListBean.getContent().get(curActionIndex).get(1));
        // This second pass replaces the "km/h" text with the DataUtils.valueOfSpeed format and
        // makes the view visible.
        if (actionListBean.getSpeed() != null && actionListBean.getSpeed().size() > 0) {
            tvActionSpeed.setVisibility(View.VISIBLE);
           float speed = actionListBean.getSpeed().get(curActionIndex);
            tvActionSpeed.setText(DataUtils.valueOfSpeed(String.valueOf(speed)));
        }
        tvActionName.setText(actionListBean.getNameItem().get(curActionIndex));
        // Duration in seconds, shown with a '' suffix, so 30 shows "30''" until the first tick.
        int time = actionListBean.getTime().get(curActionIndex);
        tvActionTime.setText(String.valueOf(time).concat("''"));
        // Restarts the countdown, so stepping with the buttons also resets the timer for the new
        // action.
        startAction();
    }

    private void loadGif(String gifImg) {
        GlideLoader.loadGifImg(this, UrlParser.parseGifUrl(gifImg), ivGifAction);
    }

    private void startAction() {
        int time = actionListBean.getTime().get(curActionIndex);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for time seconds in milliseconds and ticks once a second; for time 30 it runs 30000
        // ms, and a tick at 29500 ms shows "29''" because integer division drops the fraction.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvActionTime.setText(String.valueOf(millisUntilFinished / 1000).concat("''"));
            }

            @Override
            public void onFinish() {
                // Advances automatically while before the last index from getNum(); at that last
                // index it asks whether to start again instead.
                if (curActionIndex < actionListBean.getNum() - 1) {
                    curActionIndex++;
                    startAction();
                    changeAction();
                } else if (curActionIndex == actionListBean.getNum() - 1) {
                    showResetDialog();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancel closes the dialog and the activity; confirm goes back to the first action, and
     * changeAction starts its timer again.
     */
    private void showResetDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View baseView = View.inflate(this, R.layout.dialog_message, null);
        TextView message = baseView.findViewById(R.id.message_tv);
        message.setText("教程已结束，是否重新开始？");
        baseView.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        baseView.findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            curActionIndex=0;
            dialog.dismiss();
            changeAction();
        });
        dialog.setContentView(baseView);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer update views of a destroyed activity.
        countDownTimer.cancel();
    }

}
