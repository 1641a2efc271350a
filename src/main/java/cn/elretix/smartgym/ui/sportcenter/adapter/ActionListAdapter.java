/*
 * Binds one action name per row, taking the row's image, duration and optional speed from a single
 * ActionList entry chosen by index at construction. The row's position indexes that entry's image,
 * time and speed lists in parallel with the name list passed in.
 */
package cn.elretix.smartgym.ui.sportcenter.adapter;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.ActionList;
import cn.elretix.smartgym.data.ActionListGetter;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.utils.UrlParser;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.img.GlideLoader;

import java.util.List;

public class ActionListAdapter extends CommonAdapter<String> {

    /**
     * Entry fixed by the constructor's index; every per-row value after the name comes from its
     * lists.
     */
    private ActionList.ActionListBean listBean;

    public ActionListAdapter(Context context, List<String> list, int index) {
        super(context, list, R.layout.item_action);
        listBean = ActionListGetter.getActionList().getActionList().get(index);
        Logger.logd(GsonUtils.toJson(listBean));
    }

    @Override
    public void onBindData(CommonViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_action_name, item);
        GlideLoader.loadImg(SmartApp.getInstance(), UrlParser.parseImgUrl(listBean.getImgUrl().get(position)), holder.getView(R.id.iv_action));
        // A time of 30 shows as 30''.
        holder.setText(R.id.tv_action_time, listBean.getTime().get(position) + "''");
        // A null or empty speed list skips the speed row entirely, so entries without speeds still
        // bind.
        if (listBean.getSpeed() != null && listBean.getSpeed().size() > 0) {
            float speed = listBean.getSpeed().get(position);
            holder.setText(R.id.tv_action_speed, getContext().getString(R.string.speed).concat(String.valueOf(speed))
                                                                         .concat("km/h"));
        }
    }

}
