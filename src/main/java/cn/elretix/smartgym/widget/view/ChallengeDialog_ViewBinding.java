/*
 * Assigns ChallengeDialog's six view fields from its layout, found under the window's decor view,
 * and clears them again on unbind. It adds no click handling, because callers set the dialog's
 * listeners.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class ChallengeDialog_ViewBinding implements Unbinder {
  private ChallengeDialog target;

  @UiThread
  public ChallengeDialog_ViewBinding(ChallengeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeDialog_ViewBinding(ChallengeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout mismatch
    // fails at bind time instead of on first use.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
    target.tvCostDis = Utils.findRequiredViewAsType(source, R.id.tv_cost_dis, "field 'tvCostDis'", TextView.class);
    target.tvCostCal = Utils.findRequiredViewAsType(source, R.id.tv_cost_cal, "field 'tvCostCal'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.tvReChallenge = Utils.findRequiredViewAsType(source, R.id.tv_re_challenge, "field 'tvReChallenge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeDialog target = this.target;
    // Clearing target first makes any later unbind throw, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvCostTime = null;
    target.tvCostDis = null;
    target.tvCostCal = null;
    target.btNext = null;
    target.tvReChallenge = null;
  }
}
