/*
 * Binds each route entry of a map list to one row: a picture loaded from a fixed image host, the
 * name, the total distance and the popularity. A tap serialises the whole entry to JSON and hands
 * it to the map-line screen as a string extra.
 */
package cn.elretix.smartgym.ui.map.adapter;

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
    public MapListAdapter(Context context, List<MapLineResult.DataBean> datas) {
        super(context, datas, R.layout.item_map_list);
    }

    @Override
    public void onBindData(CommonViewHolder holder, MapLineResult.DataBean data, int position) {
        // The image address is the fixed base path with the entry's src appended as is, so src
        // must already be a relative file name under that path.
        GlideLoader.loadImg(SmartApp.getInstance(), "https://images.example/capacity/public/images/atlas/" + data.getSrc(), holder.getView(R.id.iv_map));
        holder.setText(R.id.tv_map_name, data.getName());
        // sum of segment distances in metres, shown in kilometres
        float dis = 0;
        // An empty distance list leaves dis at 0, and the row then reads "0.0公里".
        for (Integer distance : data.getDis()) {
            dis += distance;
        }
        // A float divided by a double gives a double, so segments of 1500 and 2500 become 4000 /
        // 1000.0 = 4.0, shown as "4.0公里  人气:" followed by the popularity.
        holder.setText(R.id.tv_map_info, dis / 1000.0 + "公里  人气:" + data.getPop());
        holder.setOnClickListener(R.id.fl_map_item, v -> {
            // The target screen gets the full entry as the "map_line" JSON string rather than an
            // id, so it must parse that string back into the same bean.
            ARouter.getInstance().build("/ui/MapLine").withString("map_line", GsonUtils.toJson(data)).navigation();
        });
    }

}
