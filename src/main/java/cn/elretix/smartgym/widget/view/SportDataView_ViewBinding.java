/*
 * Looks up the key and value TextViews of a SportDataView inside a source view and stores them in
 * its fields; unbind sets both fields back to null. A missing id or a wrong view type makes the
 * lookup fail at bind time.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class SportDataView_ViewBinding implements Unbinder {
  private SportDataView target;

  @UiThread
  public SportDataView_ViewBinding(SportDataView target) {
    // With one argument, the view itself is the source that is searched.
    this(target, target);
  }

  @UiThread
  public SportDataView_ViewBinding(SportDataView target, View source) {
    this.target = target;

    target.tvDataKey = Utils.findRequiredViewAsType(source, R.id.tv_data_key, "field 'tvDataKey'", TextView.class);
    target.tvDataValue = Utils.findRequiredViewAsType(source, R.id.tv_data_value, "field 'tvDataValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDataView target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataKey = null;
    target.tvDataValue = null;
  }
}
