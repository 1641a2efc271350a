/*
 * Binds each ChartBean of the club ranking to an item_club_rank row, showing the rank number,
 * calories, nickname and round avatar. It also shows one extra value, chosen by the unit of the
 * BLE device that was connected when the adapter was built.
 */
package cn.elretix.smartgym.ui.club.adapter;

import android.content.Context;
import android.view.View;

import cn.elretix.api.bean.ChartBean;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.img.GlideLoader;

import java.util.List;

/**
 * 适配器，俱乐部排行
 */


public class ClubRankAdapter extends CommonAdapter<ChartBean> {
    /**
     * Unit of the current device, read once in the constructor. It stays null when no device is
     * connected, and the switch treats null as an empty string.
     */
    private String unit;
    public ClubRankAdapter(Context context, List<ChartBean> datas) {
        super(context, datas, R.layout.item_club_rank);
        BaseDevice curDevice = BleManager.getInstance().getCurDevice();
        if (curDevice != null)
            unit = curDevice.getUnit();

    }

    @Override
    public void onBindData(CommonViewHolder holder, ChartBean data, int position) {
        holder.setText(R.id.calorie_tv, data.cal);
        // Example: unit "km" shows data.dis with "km" beside it, and "次" shows data.count. A null
        // or any other unit hides both views.
        switch (unit == null ? "" : unit) {
            case "km":
                holder.setText(R.id.dis_tv, data.dis);
                holder.setText(R.id.tv_unit, unit);
                break;
            case "次":
                holder.setText(R.id.dis_tv, data.count);
                holder.setText(R.id.tv_unit, unit);
                break;
            default:
                holder.setViewVisibility(R.id.dis_tv, View.GONE);
                holder.setViewVisibility(R.id.tv_unit, View.GONE);
                break;

        }

        // The rank is the list position plus one, so the list order is the ranking; position 0
        // shows 1.
        holder.setText(R.id.number_tv, String.valueOf(position + 1));
        holder.setText(R.id.name_tv, data.nickname);
        GlideLoader.loadCircleImg(SmartApp.getInstance(), data.headurl, holder.getView(R.id.head_iv));
    }
}
