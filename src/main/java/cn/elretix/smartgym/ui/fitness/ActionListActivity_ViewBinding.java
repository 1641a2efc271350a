/*
 * Fills ActionListActivity's three view fields from the layout and wires the start button to
 * onViewClicked, which takes no argument. The two-argument constructor does the lookups; the
 * one-argument form binds against the activity window's decor view. unbind clears the fields,
 * removes the listener, and throws if called a second time.
 */
package cn.elretix.smartgym.ui.fitness;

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
   * The start button has no field in the activity, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View startActionView;

  @UiThread
  public ActionListActivity_ViewBinding(ActionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionListActivity_ViewBinding(final ActionListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvActionSize = Utils.findRequiredViewAsType(source, R.id.tv_action_size, "field 'tvActionSize'", TextView.class);
    target.rvAction = Utils.findRequiredViewAsType(source, R.id.rv_action, "field 'rvAction'", RecyclerView.class);
    // A method-only binding: the view must exist, but it is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.start_action, "method 'onViewClicked'");
    startActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped because the handler takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionListActivity target = this.target;
    // target is cleared just below, so this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvActionSize = null;
    target.rvAction = null;

    // Detaching the listener releases the reference it holds to the activity.
    startActionView.setOnClickListener(null);
    startActionView = null;
  }
}
