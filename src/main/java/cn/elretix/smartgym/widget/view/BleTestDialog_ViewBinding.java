package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

/**
 * Binds the views and click handlers of BleTestDialog. Each clickable view is kept in its own
 * field only so that unbind can detach its listener later.
 */
public class BleTestDialog_ViewBinding implements Unbinder {
  private BleTestDialog target;

  private View view2131296309;

  private View view2131296310;

  private View view2131296306;

  private View view2131296304;

  private View view2131296303;

  private View view2131296315;

  private View view2131296316;

  private View view2131296313;

  private View view2131296314;

  private View view2131296311;

  private View view2131296312;

  private View view2131296317;

  /**
   * Looks the views up in the dialog window's decor view. The dialog's content must already be set
   * when this runs.
   */
  @UiThread
  public BleTestDialog_ViewBinding(BleTestDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleTestDialog_ViewBinding(final BleTestDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout, or if
    // the view has the wrong type. A layout missing any of these ids fails here, not at click
    // time.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_start, "method 'onViewClicked'");
    view2131296315 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // across all bound buttons. Two quick taps, such as speed add twice, may therefore step only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_stop, "method 'onViewClicked'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_speed_add, "method 'onViewClicked'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_speed_cut, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_slope_add, "method 'onViewClicked'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_slope_cut, "method 'onViewClicked'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_time_down, "method 'onViewClicked'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cal_down, "method 'onViewClicked'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dis_down, "method 'onViewClicked'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // bt_program needs this lookup too, so the layout must contain it even though onViewClicked
    // has no case for it.
    view = Utils.findRequiredView(source, R.id.bt_program, "method 'onViewClicked'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_read_max, "method 'onViewClicked'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onViewClicked'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Calling unbind a second time throws, because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    BleTestDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvData = null;

    // Listeners are removed so the views no longer keep the dialog reachable once it is unbound.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
