/*
 * Lists map routes with a remote image, name, summed distance and popularity, and opens the
 * map-line screen with the tapped item serialised to JSON.
 */
package cn.elretix.smartgym.ui.sportcenter.adapter;

import android.content.Context;

import cn.elretix.api.bean.MapLineResult;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.img.GlideLoader;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class MapListAdapter extends CommonAdapter<MapLineResult.DataBean> {

    public MapListAdapter(Context context, List<MapLineResult.DataBean> list) {
        super(context, list, R.layout.item_map_list);
    }

    @Override
    public void onBindData(CommonViewHolder holder, MapLineResult.DataBean item, int position) {
        // The image address is the fixed atlas path with the item's src appended.
        GlideLoader.loadImg(SmartApp.getInstance(),
                "https://maps.example/capacity/public/images/atlas/" + item.getSrc(),
                holder.getView(R.id.iv_map));
        holder.setText(R.id.tv_map_name, item.getName());
        // Distances are summed as a float, then divided by 1000.0; for dis of 1200 and 800 the
        // label starts with 2.0, and an empty list gives 0.0.
        float totalDis = 0.0f;
        for (Integer dis : item.getDis()) {
            totalDis += dis;
        }
        holder.setText(R.id.tv_map_info, totalDis / 1000.0 + "公里  人气:" + item.getPop());
        holder.setOnClickListener(R.id.fl_map_item, v ->
                ARouter.getInstance().build("/ui/MapLine")
                        .withString("map_line", GsonUtils.toJson(item))
                        .navigation());
    }

}
