/*
 * Fills the two text fields of a RecordDataView from a source view and clears them again on
 * unbind. Each lookup is required, so a layout that lacks either id fails while binding instead of
 * leaving a field null.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class RecordDataView_ViewBinding implements Unbinder {
  private RecordDataView target;

  @UiThread
  public RecordDataView_ViewBinding(RecordDataView target) {
    // Uses the target view itself as the place to search for its child views.
    this(target, target);
  }

  @UiThread
  public RecordDataView_ViewBinding(RecordDataView target, View source) {
    this.target = target;

    target.tvDataValue = Utils.findRequiredViewAsType(source, R.id.tv_data_value, "field 'tvDataValue'", TextView.class);
    target.tvDataKey = Utils.findRequiredViewAsType(source, R.id.tv_data_key, "field 'tvDataKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDataView target = this.target;
    // A second unbind throws, because the first unbind clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataValue = null;
    target.tvDataKey = null;
  }
}
