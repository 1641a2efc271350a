/*
 * ButterKnife binding for ControlDialog. The constructor looks up every bound view in the dialog's
 * view tree, assigns it to the matching dialog field, and attaches a debouncing click listener to
 * the four adjust layouts and the start button; each listener forwards to onViewClicked. The five
 * clickable views are also kept in this object so that unbind can detach their listeners after it
 * has nulled the dialog's fields. Binding has to happen after the dialog's content view is set.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class ControlDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ControlDialog target;

  /**
   * These five references exist only so that unbind can remove the click listeners it attached.
   */
  private View llSpeedAddView;

  private View llSpeedCutView;

  private View llSlopeAddView;

  private View llSlopeCutView;

  private View btnStartView;

  @UiThread
  public ControlDialog_ViewBinding(ControlDialog target) {
    // Searches the window's decor view, so setContentView must already have run, as it does in
    // ControlDialog.init.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlDialog_ViewBinding(final ControlDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time rather than later.
    target.ivSpeedAdd = Utils.findRequiredViewAsType(source, R.id.iv_speed_add, "field 'ivSpeedAdd'", ImageView.class);
    // Clickable views are fetched once and reused, so the same instance fills the field, is stored
    // for unbind, and gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_speed_add, "field 'llSpeedAdd' and method 'onViewClicked'");
    target.llSpeedAdd = Utils.castView(view, R.id.ll_speed_add, "field 'llSpeedAdd'", LinearLayout.class);
    llSpeedAddView = view;
    // Passes the clicked view through, so onViewClicked can tell the five buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_sport_speed, "field 'tvSportSpeed'", FormatTextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivSpeedCut = Utils.findRequiredViewAsType(source, R.id.iv_speed_cut, "field 'ivSpeedCut'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_speed_cut, "field 'llSpeedCut' and method 'onViewClicked'");
    target.llSpeedCut = Utils.castView(view, R.id.ll_speed_cut, "field 'llSpeedCut'", LinearLayout.class);
    llSpeedCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.speedLl = Utils.findRequiredViewAsType(source, R.id.speed_ll, "field 'speedLl'", LinearLayout.class);
    target.ivAddSlope = Utils.findRequiredViewAsType(source, R.id.iv_add_slope, "field 'ivAddSlope'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_slope_add, "field 'llSlopeAdd' and method 'onViewClicked'");
    target.llSlopeAdd = Utils.castView(view, R.id.ll_slope_add, "field 'llSlopeAdd'", LinearLayout.class);
    llSlopeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSportSlope = Utils.findRequiredViewAsType(source, R.id.tv_sport_slope, "field 'tvSportSlope'", TextView.class);
    target.tvSlope = Utils.findRequiredViewAsType(source, R.id.tv_slope, "field 'tvSlope'", TextView.class);
    target.ivCutSlope = Utils.findRequiredViewAsType(source, R.id.iv_cut_slope, "field 'ivCutSlope'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_slope_cut, "field 'llSlopeCut' and method 'onViewClicked'");
    target.llSlopeCut = Utils.castView(view, R.id.ll_slope_cut, "field 'llSlopeCut'", LinearLayout.class);
    llSlopeCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slopeLl = Utils.findRequiredViewAsType(source, R.id.slope_ll, "field 'slopeLl'", LinearLayout.class);
    // The start button is bound the same way as the adjust layouts and shares the same handler.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlDialog target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any dialog method that touches a bound view, such as
    // updateStatus, would throw a NullPointerException.
    target.ivSpeedAdd = null;
    target.llSpeedAdd = null;
    target.tvSportSpeed = null;
    target.tvSpeed = null;
    target.ivSpeedCut = null;
    target.llSpeedCut = null;
    target.speedLl = null;
    target.ivAddSlope = null;
    target.llSlopeAdd = null;
    target.tvSportSlope = null;
    target.tvSlope = null;
    target.ivCutSlope = null;
    target.llSlopeCut = null;
    target.slopeLl = null;
    target.btnStart = null;

    // Removing the listeners drops the views' references to the dialog held through the anonymous
    // listeners.
    llSpeedAddView.setOnClickListener(null);
    llSpeedAddView = null;
    llSpeedCutView.setOnClickListener(null);
    llSpeedCutView = null;
    llSlopeAddView.setOnClickListener(null);
    llSlopeAddView = null;
    llSlopeCutView.setOnClickListener(null);
    llSlopeCutView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
