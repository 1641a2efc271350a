/*
 * Looks up BodyScaleActivity's three annotated views under a root view and assigns them to its
 * fields; unbind clears them and may run only once.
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

public class BodyScaleActivity_ViewBinding implements Unbinder {
  private BodyScaleActivity target;

  @UiThread
  public BodyScaleActivity_ViewBinding(BodyScaleActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyScaleActivity_ViewBinding(BodyScaleActivity target, View source) {
    this.target = target;

    // Each lookup throws naming the field if the id is missing or the view has another type.
    target.tvLastWeight = Utils.findRequiredViewAsType(source, R.id.tv_last_weight, "field 'tvLastWeight'", TextView.class);
    target.rvWeightData = Utils.findRequiredViewAsType(source, R.id.rv_weight_data, "field 'rvWeightData'", RecyclerView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyScaleActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastWeight = null;
    target.rvWeightData = null;
    target.tvWeight = null;
  }
}
