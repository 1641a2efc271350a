/*
 * Fills DailyDialog's annotated fields with the views from its window and sends clicks on the
 * weather row and the upload button to onViewClicked; unbind reverses all of it.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class DailyDialog_ViewBinding implements Unbinder {
  private DailyDialog target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View weartherLlView;
  private View uploadBtnView;

  @UiThread
  public DailyDialog_ViewBinding(DailyDialog target) {
    // Without an explicit root, views are searched in the dialog window's decor view, so
    // setContentView must have run first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyDialog_ViewBinding(final DailyDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.weatherSpinner = Utils.findRequiredViewAsType(source, R.id.weather_spinner, "field 'weatherSpinner'", Spinner.class);
    target.weatherIv = Utils.findRequiredViewAsType(source, R.id.weather_iv, "field 'weatherIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wearther_ll, "field 'weartherLl' and method 'onViewClicked'");
    target.weartherLl = Utils.castView(view, R.id.wearther_ll, "field 'weartherLl'", LinearLayout.class);
    weartherLlView = view;
    // The debouncing listener drops a click that follows another too quickly, so fast repeated
    // taps don't send the same upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", Button.class);
    uploadBtnView = view;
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
    DailyDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.noTv = null;
    target.weatherSpinner = null;
    target.weatherIv = null;
    target.weartherLl = null;
    target.contentEt = null;
    target.uploadBtn = null;

    // Listeners are removed so the views no longer reach the dialog through the target.
    weartherLlView.setOnClickListener(null);
    weartherLlView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}
