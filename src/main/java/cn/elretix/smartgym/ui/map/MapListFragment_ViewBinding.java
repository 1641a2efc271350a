/*
 * Binds the fragment's route count label and route list from the given root view, and nulls both
 * in unbind; it takes the root view explicitly and attaches no listeners.
 */
package cn.elretix.smartgym.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class MapListFragment_ViewBinding implements Unbinder {
  private MapListFragment target;

  @UiThread
  public MapListFragment_ViewBinding(MapListFragment target, View source) {
    this.target = target;

    target.mapNum = Utils.findRequiredViewAsType(source, R.id.map_num, "field 'mapNum'", TextView.class);
    target.rvMap = Utils.findRequiredViewAsType(source, R.id.rv_map, "field 'rvMap'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mapNum = null;
    target.rvMap = null;
  }
}
