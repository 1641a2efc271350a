/*
 * Lists teaching items as cards with image, name and time, and routes a card tap by the item's
 * type. Types in the device group go to the fitness-sport screen only while BleManager reports a
 * current device; all other types open the action list. Both routes pass the type as teach_type.
 */
package cn.elretix.smartgym.ui.sportcenter.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.elretix.ble.BleManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.Teachs;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FitnessCenterAdapter extends CommonAdapter<Teachs.Teach> {

    public FitnessCenterAdapter(Context context, List<Teachs.Teach> list) {
        super(context, R.layout.item_fitness_center, list);
    }

    @Override
    protected void convert(ViewHolder holder, Teachs.Teach item, int position) {
        // Uses img when it is non-empty, otherwise falls back to iconId.
        GlideLoader.loadImg(SmartApp.getInstance(), !TextUtils.isEmpty(item.img) ? item.img : item.iconId,
                holder.getView(R.id.iv_fitness));
        holder.setText(R.id.tv_fitness_name, item.name);
        holder.setText(R.id.tv_fitness_time, item.time);
        holder.setOnClickListener(R.id.card_fitness, view -> {
            switch (item.type) {
            // these types need a connected device
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 999:
                // Without a current device the tap shows a long toast and stops, so no navigation
                // happens.
                if(BleManager.getInstance().getCurDevice() == null){
                    ToastUtil.toastLong(SmartApp.getInstance(),"设备连接已断开");
                    return;
                }
                ARouter.getInstance().build("/ui/FitnessSport")
                        .withInt("teach_type", item.type)
                        .navigation();
                break;
            // Any type outside the listed cases, such as 1 or 12, opens the action list with no
            // device check.
            default:
                ARouter.getInstance().build("/ui/ActionList")
                        .withInt("teach_type", item.type)
                        .navigation();
                break;
            }
        });
    }

}
