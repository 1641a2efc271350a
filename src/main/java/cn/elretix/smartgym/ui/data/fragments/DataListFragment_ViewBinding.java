/*
 * Looks up DataListFragment's list and refresh layout by id under a root view, and nulls them
 * again on unbind.
 */
package cn.elretix.smartgym.ui.data.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataListFragment_ViewBinding implements Unbinder {
  private DataListFragment target;

  @UiThread
  public DataListFragment_ViewBinding(DataListFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or holds another view type.
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDataList = null;
    target.refreshLayout = null;
  }
}
