/*
 * Connects ActionActivity's annotated fields and click handler to the views of its layout. The
 * two-argument constructor looks up each view by id in source and casts it to the field's type;
 * the string argument names the field in the error raised if the view is missing or of another
 * type. Both arrow buttons get a debouncing listener that forwards the clicked view to
 * onViewClicked, which tells them apart by id. unbind reverses the work by clearing every field
 * and both listeners, and it may run only once.
 */
package cn.elretix.smartgym.ui.fitness;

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
  private ActionActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View ivLastView;

  private View ivNextView;

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target) {
    // Binding against the decor view searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionActivity_ViewBinding(final ActionActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivGifAction = Utils.findRequiredViewAsType(source, R.id.iv_gif_action, "field 'ivGifAction'", ImageView.class);
    // One lookup serves both the field and the click handler, so the view is cast separately below
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCurItem = Utils.findRequiredViewAsType(source, R.id.tv_cur_item, "field 'tvCurItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    // Same handler as the previous button; onViewClicked separates them by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    // target is nulled just below, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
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

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
