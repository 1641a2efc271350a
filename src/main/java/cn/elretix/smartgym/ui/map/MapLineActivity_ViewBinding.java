/*
 * Binds the thirteen view fields of MapLineActivity by id and sends clicks on the start view to
 * its no-argument onViewClicked. Each lookup requires the id to exist in the source tree and the
 * view to have the declared type. Only the start view gets a listener, so it is the only view kept
 * in a field for later removal. unbind nulls every bound field and removes that listener. A second
 * unbind call throws, because the target was already cleared.
 */
package cn.elretix.smartgym.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class MapLineActivity_ViewBinding implements Unbinder {
  private MapLineActivity target;

  private View startView;

  @UiThread
  public MapLineActivity_ViewBinding(MapLineActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLineActivity_ViewBinding(final MapLineActivity target, View source) {
    this.target = target;

    View view;
    // Every id here must exist in the layout; a missing id or a wrong class stops binding with an
    // exception that names the field.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'tvMapName'", TextView.class);
    target.tvMapInfo = Utils.findRequiredViewAsType(source, R.id.tv_map_info, "field 'tvMapInfo'", TextView.class);
    target.flMapItem = Utils.findRequiredViewAsType(source, R.id.fl_map_item, "field 'flMapItem'", FrameLayout.class);
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", ImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.calorieTv = Utils.findRequiredViewAsType(source, R.id.calorie_tv, "field 'calorieTv'", TextView.class);
    target.calLl = Utils.findRequiredViewAsType(source, R.id.cal_ll, "field 'calLl'", LinearLayout.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    // The start view is found as a plain View so the listener can be attached, then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
    // The debouncing listener ignores a click that comes before the previous one is handled, so a
    // double tap opens the sport screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.ivMap = null;
    target.tvMapName = null;
    target.tvMapInfo = null;
    target.flMapItem = null;
    target.itemBg = null;
    target.numberTv = null;
    target.headIv = null;
    target.nameTv = null;
    target.calorieTv = null;
    target.calLl = null;
    target.rvRank = null;
    target.start = null;
    target.titleBar = null;

    // Removing the listener drops the reference to the activity held by the anonymous class.
    startView.setOnClickListener(null);
    startView = null;
  }
}
