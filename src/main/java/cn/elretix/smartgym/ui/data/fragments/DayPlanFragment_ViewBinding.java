/*
 * Binds a DayPlanFragment to the views under a root view. The constructor finds each required view
 * by id, casts it to the field's type, stores it on the fragment, and attaches debounced click
 * listeners that call addDest and resetDest. unbind undoes this exactly once: it clears the
 * fragment's view fields and detaches both listeners, and a second call throws. The constructor
 * must run before the fragment reads those fields, and unbind must run after the fragment stops
 * using them.
 */
package cn.elretix.smartgym.ui.data.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

import com.gigamole.library.ArcProgressStackView;

public class DayPlanFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the binding has already
   * been released.
   */
  private DayPlanFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own flAddDest field is
   * cleared separately.
   */
  private View addDestView;

  private View resetTargetView;

  @UiThread
  public DayPlanFragment_ViewBinding(final DayPlanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is absent, so a layout
    // without fl_add_dest fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.fl_add_dest, "field 'flAddDest' and method 'addDest'");
    target.flAddDest = Utils.castView(view, R.id.fl_add_dest, "field 'flAddDest'", FrameLayout.class);
    addDestView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // reaches addDest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDest();
      }
    });
    target.targetApsv = Utils.findRequiredViewAsType(source, R.id.target_apsv, "field 'targetApsv'", ArcProgressStackView.class);
    target.targetBg = Utils.findRequiredViewAsType(source, R.id.target_bg, "field 'targetBg'", ArcProgressStackView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.targetLl = Utils.findRequiredViewAsType(source, R.id.target_ll, "field 'targetLl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_target, "field 'tvResetTarget' and method 'resetDest'");
    target.tvResetTarget = Utils.castView(view, R.id.tv_reset_target, "field 'tvResetTarget'", TextView.class);
    resetTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDest();
      }
    });
    target.tvTargetCal = Utils.findRequiredViewAsType(source, R.id.tv_target_cal, "field 'tvTargetCal'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvFinishPercent = Utils.findRequiredViewAsType(source, R.id.tv_finish_percent, "field 'tvFinishPercent'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayPlanFragment target = this.target;
    // Guards against double release; without it the second call would fail later on the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAddDest = null;
    target.targetApsv = null;
    target.targetBg = null;
    target.tvPercent = null;
    target.targetLl = null;
    target.tvResetTarget = null;
    target.tvTargetCal = null;
    target.tvConsume = null;
    target.tvFinishPercent = null;
    target.llData = null;

    // Listeners are removed through the views kept here, because the fragment fields pointing at
    // the same views were nulled above.
    addDestView.setOnClickListener(null);
    addDestView = null;
    resetTargetView.setOnClickListener(null);
    resetTargetView = null;
  }
}
