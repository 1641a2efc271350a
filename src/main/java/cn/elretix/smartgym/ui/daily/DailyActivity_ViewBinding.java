/*
 * Binds DailyActivity's error layout and diary RecyclerView fields to the views with those ids.
 * The views are looked up in the window's decor view, or in a given root. unbind nulls both
 * fields, and may run only once.
 */
package cn.elretix.smartgym.ui.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class DailyActivity_ViewBinding implements Unbinder {
  private DailyActivity target;

  @UiThread
  public DailyActivity_ViewBinding(DailyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyActivity_ViewBinding(DailyActivity target, View source) {
    this.target = target;

    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", LinearLayout.class);
    target.diaryRv = Utils.findRequiredViewAsType(source, R.id.diary_rv, "field 'diaryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLl = null;
    target.diaryRv = null;
  }
}
