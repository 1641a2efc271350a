/*
 * Binds each Challenge to an item_challenge row and picks the layout by time: time 0 is the
 * custom-challenge card, and any other value is a preset showing time, distance and a star rating.
 * Tapping a row first needs a current BLE device. If that device reports a speed above 0, the tap
 * only posts a STOP control event on EventBus. ARouter navigation happens on a later tap, once the
 * speed is 0.
 */
package cn.elretix.smartgym.ui.challenge;

import android.content.Context;
import android.widget.RatingBar;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.entities.Challenge;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChallengeAdapter extends CommonAdapter<Challenge> {

    public ChallengeAdapter(Context context, List<Challenge> datas) {
        super(context, R.layout.item_challenge, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Challenge challenge, int position) {
        holder.setImageResource(R.id.iv_img, challenge.imgRes);
        // time 0 is the marker that ChallengeListGetter leaves on its fifth, custom entry.
        if (challenge.time == 0) {
            holder.setText(R.id.tv_level, SmartApp.getStringBy(R.string.time) + " · " + SmartApp.getStringBy(R.string.distance) + " · " + SmartApp.getStringBy(R.string.calorie1));
            // Hidden here because a recycled preset row may still be showing its rating bar.
            holder.setVisible(R.id.ratingBar, false);
            holder.setText(R.id.tv_time, SmartApp.getStringBy(R.string.zidingyitiaozhan));
            // The listener is set again on every bind and captures the current item, so a recycled
            // row does not keep the previous item's action.
            holder.setOnClickListener(R.id.item_fitness, v -> {
                BaseDevice device = BleManager.getInstance().getCurDevice();
                if (device == null) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "设备连接已断开");
                    return;
                }
                // Stopping comes first: this tap sends STOP and returns without navigating, so the
                // user must tap again after the speed drops to 0.
                if (device.getHardwareData().curSpeed > 0) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "正在停止跑步机");
                    EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
                } else {
                    ARouter.getInstance().build("/ui/ChallengeCustom").navigation();
                }

            });
        } else {
            // For example, time 10 and distance 2 give "10min · 2km".
            holder.setText(R.id.tv_time, String.valueOf(challenge.time).concat("min") + " · " + String.valueOf(challenge.distance).concat("km"));
            // A recycled custom card has its own level text and no rating bar.
            holder.setText(R.id.tv_level, SmartApp.getStringBy(R.string.challenge_level));
            holder.setVisible(R.id.ratingBar, true);
            RatingBar ratingBar = holder.getView(R.id.ratingBar);
            // Level 1 from the preset list fills one star.
            ratingBar.setRating(challenge.level);
            holder.setOnClickListener(R.id.item_fitness, v -> {
                BaseDevice device = BleManager.getInstance().getCurDevice();
                if (device == null) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "设备连接已断开");
                    return;
                }
                if (device.getHardwareData().curSpeed > 0) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "正在停止跑步机");
                    EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
                } else {
                    // The challenge is passed as a JSON string extra named challenge, so it
                    // reaches the next screen as text rather than as the object itself.
                    ARouter.getInstance().build("/ui/ChallengeCustomSport").withString("challenge", GsonUtils.toJson(challenge)).navigation();
                }
            });
        }
    }
}
