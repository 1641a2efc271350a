/*
 * Assigns the last-weight text and the record list of WeightManagerActivity from the activity's
 * window. Each lookup throws if the id is missing or its view has another type. unbind nulls both
 * fields and may run only once.
 */
package cn.elretix.smartgym.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

/**
 * Fills the last-weight text and the record list of WeightManagerActivity.
 */
public class WeightManagerActivity_ViewBinding implements Unbinder {
  private WeightManagerActivity target;

  @UiThread
  public WeightManagerActivity_ViewBinding(WeightManagerActivity target) {
    // Uses the decor view as the root, so both ids are searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightManagerActivity_ViewBinding(WeightManagerActivity target, View source) {
    this.target = target;

    target.tvLastWeight = Utils.findRequiredViewAsType(source, R.id.tv_last_weight, "field 'tvLastWeight'", TextView.class);
    target.rvWeightRecord = Utils.findRequiredViewAsType(source, R.id.rv_weight_record, "field 'rvWeightRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind meets null and throws.
    this.target = null;

    target.tvLastWeight = null;
    target.rvWeightRecord = null;
  }
}
