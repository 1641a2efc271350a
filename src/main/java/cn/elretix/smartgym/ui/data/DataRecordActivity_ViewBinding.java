/*
 * Binds DataRecordActivity's tab layout and back view to the views with those ids, and makes a
 * click on the back view call the activity's back method. The back view is also kept here, so
 * unbind can remove its listener. unbind then clears both fields. It may run only once, and a
 * second call throws.
 */
package cn.elretix.smartgym.ui.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class DataRecordActivity_ViewBinding implements Unbinder {
  private DataRecordActivity target;

  private View backIvView;

  @UiThread
  public DataRecordActivity_ViewBinding(DataRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataRecordActivity_ViewBinding(final DataRecordActivity target, View source) {
    this.target = target;

    View view;
    target.dataTab = Utils.findRequiredViewAsType(source, R.id.tab_club, "field 'dataTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", LinearLayout.class);
    backIvView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataTab = null;
    target.backIv = null;

    // Removing the listener drops its reference to the activity, which the click handler holds.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
