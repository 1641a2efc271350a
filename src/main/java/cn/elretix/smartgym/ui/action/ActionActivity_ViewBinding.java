/*
 * Binds ActionActivity's views by id and routes taps on the previous and next arrows to its
 * onViewClicked, then undoes all of it in unbind. It must run after the layout is set, because
 * each lookup is required and fails on a missing id. unbind may run only once, since a second call
 * finds target cleared and throws.
 */
package cn.elretix.smartgym.ui.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class ActionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that to detect a repeated call.
   */
  private ActionActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivLastView;

  private View ivNextView;

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionActivity_ViewBinding(final ActionActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivGifAction = Utils.findRequiredViewAsType(source, R.id.iv_gif_action, "field 'ivGifAction'", ImageView.class);
    // One lookup serves both the ivLast field and its click listener, hence the combined
    // description used in any error message.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // moves at most one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurItem = Utils.findRequiredViewAsType(source, R.id.tv_cur_item, "field 'tvCurItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tvActionTime'", TextView.class);
    target.tvActionSpeed = Utils.findRequiredViewAsType(source, R.id.tv_action_speed, "field 'tvActionSpeed'", TextView.class);
    target.rvImportant = Utils.findRequiredViewAsType(source, R.id.rv_important, "field 'rvImportant'", RecyclerView.class);
    target.rvField = Utils.findRequiredViewAsType(source, R.id.rv_field, "field 'rvField'", RecyclerView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionActivity target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivGifAction = null;
    target.ivLast = null;
    target.tvCurItem = null;
    target.ivNext = null;
    target.tvActionName = null;
    target.tvActionTime = null;
    target.tvActionSpeed = null;
    target.rvImportant = null;
    target.rvField = null;
    target.title1 = null;
    target.title2 = null;

    // Removing the listeners drops their references to the activity along with the cleared view
    // fields.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
