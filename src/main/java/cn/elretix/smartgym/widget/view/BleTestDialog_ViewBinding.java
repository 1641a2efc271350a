/*
 * Connects BleTestDialog to its layout. It assigns the tv_data text view to the dialog's field and
 * attaches a click listener to each of the twelve buttons. Every listener forwards to the dialog's
 * single onViewClicked, which tells the buttons apart by view id. ButterKnife.bind in the dialog
 * creates it with the dialog itself, so the lookups run against the window's decor view after
 * setContentView. It keeps each button so unbind can detach the listeners, and unbind may run only
 * once; a second call throws.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class BleTestDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the bound views and the clicks. Unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private BleTestDialog target;

  private View btProgramView;

  private View btReadMaxView;

  private View btDisDownView;

  private View btClearView;

  private View btCalDownView;

  private View btStartView;

  private View btStopView;

  private View btSpeedAddView;

  private View btSpeedCutView;

  private View btSlopeAddView;

  private View btSlopeCutView;

  private View btTimeDownView;

  @UiThread
  public BleTestDialog_ViewBinding(BleTestDialog target) {
    // The decor view is the root of the dialog's window, so every id in the content layout is
    // found beneath it. This needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleTestDialog_ViewBinding(final BleTestDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if tv_data is missing from the layout or is not a TextView;
    // the quoted text names the field in that error.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_start, "method 'onViewClicked'");
    btStartView = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has run
    // on the main thread. A very fast double tap therefore posts one event, which matters for
    // speed and slope, where each click moves a running value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_stop, "method 'onViewClicked'");
    btStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_speed_add, "method 'onViewClicked'");
    btSpeedAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_speed_cut, "method 'onViewClicked'");
    btSpeedCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_slope_add, "method 'onViewClicked'");
    btSlopeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_slope_cut, "method 'onViewClicked'");
    btSlopeCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_time_down, "method 'onViewClicked'");
    btTimeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cal_down, "method 'onViewClicked'");
    btCalDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dis_down, "method 'onViewClicked'");
    btDisDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_program, "method 'onViewClicked'");
    btProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_read_max, "method 'onViewClicked'");
    btReadMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onViewClicked'");
    btClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the views can still be
    // reached below. Clearing the field first is also what makes a second call throw.
    BleTestDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the dialog's reference to its text view means the layout is no longer reachable
    // through this field after unbind.
    target.tvData = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the dialog, so while they stay attached the views keep the dialog reachable.
    btStartView.setOnClickListener(null);
    btStartView = null;
    btStopView.setOnClickListener(null);
    btStopView = null;
    btSpeedAddView.setOnClickListener(null);
    btSpeedAddView = null;
    btSpeedCutView.setOnClickListener(null);
    btSpeedCutView = null;
    btSlopeAddView.setOnClickListener(null);
    btSlopeAddView = null;
    btSlopeCutView.setOnClickListener(null);
    btSlopeCutView = null;
    btTimeDownView.setOnClickListener(null);
    btTimeDownView = null;
    btCalDownView.setOnClickListener(null);
    btCalDownView = null;
    btDisDownView.setOnClickListener(null);
    btDisDownView = null;
    btProgramView.setOnClickListener(null);
    btProgramView = null;
    btReadMaxView.setOnClickListener(null);
    btReadMaxView = null;
    btClearView.setOnClickListener(null);
    btClearView = null;
  }
}
