/*
 * Butter Knife binding for TitleBar. It looks up the back image, both titles and the right-hand
 * layout by id, and sends clicks on the back image and on the right layout to the same
 * onViewClicked. The two clickable views are kept in fields, so unbind() can detach their
 * listeners as well as null the target's fields. unbind may run only once.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

/**
 * Fills the TitleBar fields from layout_title_bar and sends taps on the back button and the right
 * area to onViewClicked.
 */
public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  private View ivBackView;

  private View llRightView;

  @UiThread
  public TitleBar_ViewBinding(TitleBar target) {
    // TitleBar is itself the view that holds these children, so it is both the target and the
    // search root.
    this(target, target);
  }

  @UiThread
  public TitleBar_ViewBinding(final TitleBar target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first and cast afterwards, because the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, which tells the two sources apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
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
    TitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeftTitle = null;
    target.tvCenterTitle = null;
    target.llRight = null;

    // Removing the listeners stops the views from keeping the target alive through the anonymous
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
