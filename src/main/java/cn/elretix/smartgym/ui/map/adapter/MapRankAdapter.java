/*
 * Fills each row of a route ranking list with the user's round avatar, nickname, calorie count and
 * place number. No sorting is done here, so the order of the supplied list is the ranking shown.
 */
package cn.elretix.smartgym.ui.map.adapter;

import android.content.Context;

import cn.elretix.api.bean.MapLineRankResult;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.img.GlideLoader;

import java.util.List;

public class MapRankAdapter extends CommonAdapter<MapLineRankResult.ListBean> {

    public MapRankAdapter(Context context, List<MapLineRankResult.ListBean> datas) {
        super(context, datas, R.layout.item_rank_map);
    }

    @Override
    public void onBindData(CommonViewHolder holder, MapLineRankResult.ListBean data, int position) {
        GlideLoader.loadCircleImg(SmartApp.getInstance(), data.getHeadurl(), holder.getView(R.id.head_iv));
        holder.setText(R.id.name_tv, data.getNickname());
        // String.valueOf turns the calorie number into text before it reaches setText.
        holder.setText(R.id.calorie_tv, String.valueOf(data.getCal()));
        // The place number comes only from the row position: position 0 shows "1", position 4
        // shows "5".
        holder.setText(R.id.number_tv, String.valueOf(position + 1));
    }
}
