/*
 * Binds one row per step name of a chosen tutorial, filling image, time and optional speed from
 * the same tutorial's parallel lists at the row's position.
 */
package cn.elretix.smartgym.ui.action;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.ActionList;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.utils.UrlParser;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.img.GlideLoader;

import java.util.List;

public class ActionListAdapter extends CommonAdapter<String> {
  /**
   * Looked up once from DataManager by the index given to the constructor; its image, time and
   * speed lists must reach at least as far as the name list.
   */
  private ActionList.ActionListBean listBean;

  public ActionListAdapter(Context context, List<String> dataList, int index) {
    super(context, dataList, R.layout.item_action);
    listBean = DataManager.getInstance().getActionList().getActionList().get(index);
    Logger.logd(GsonUtils.toJson(listBean));
  }

  @Override
  public void onBindData(CommonViewHolder holder, String name, int position) {
    holder.setText(R.id.tv_action_name, name);
    GlideLoader.loadImg(SmartApp.getInstance()
        , UrlParser.parseImgUrl(listBean.getImgUrl().get(position))
        , holder.getView(R.id.iv_action));
    // Seconds marked with two apostrophes, e.g. 45 shows 45''.
    holder.setText(R.id.tv_action_time, String.valueOf(listBean.getTime().get(position)) + "''");
    // Tutorials without speeds skip this, leaving the row's speed text as the layout or an earlier
    // bind left it.
    if (listBean.getSpeed()!=null&&listBean.getSpeed().size()>0){
      float speed = listBean.getSpeed().get(position);
      holder.setText(R.id.tv_action_speed, getContext().getString(R.string.speed)
              .concat(String.valueOf(speed)).concat("km/h"));    }



  }
}
