/*
 * Binds ActionListActivity's title bar, count label and list by id and wires the start button,
 * which has no field, to onViewClicked; unbind clears them and throws if called a second time.
 */
package cn.elretix.smartgym.ui.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class ActionListActivity_ViewBinding implements Unbinder {
  private ActionListActivity target;

  /**
   * The start button's only reference, kept so unbind can detach its listener.
   */
  private View startActionView;

  @UiThread
  public ActionListActivity_ViewBinding(ActionListActivity target) {
    // Searches the window's decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionListActivity_ViewBinding(final ActionListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvActionSize = Utils.findRequiredViewAsType(source, R.id.tv_action_size, "field 'tvActionSize'", TextView.class);
    target.rvAction = Utils.findRequiredViewAsType(source, R.id.rv_action, "field 'rvAction'", RecyclerView.class);
    // The description names only the method because the start button is never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.start_action, "method 'onViewClicked'");
    startActionView = view;
    // Debounced so quick repeated taps are ignored rather than each opening the next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvActionSize = null;
    target.rvAction = null;

    startActionView.setOnClickListener(null);
    startActionView = null;
  }
}
