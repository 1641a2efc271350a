/*
 * Looks up the required rv_fitness_center view under the given root and assigns it to the
 * fragment's rvFitnessCenter field. unbind clears that field once, and unbinding a second time
 * throws IllegalStateException.
 */
package cn.elretix.smartgym.ui.fitness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class FitnessCenterFragment_ViewBinding implements Unbinder {
  private FitnessCenterFragment target;

  @UiThread
  public FitnessCenterFragment_ViewBinding(FitnessCenterFragment target, View source) {
    this.target = target;

    target.rvFitnessCenter = Utils.findRequiredViewAsType(source, R.id.rv_fitness_center, "field 'rvFitnessCenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitnessCenterFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFitnessCenter = null;
  }
}
