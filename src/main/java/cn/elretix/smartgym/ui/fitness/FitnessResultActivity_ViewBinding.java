/*
 * Binds the result screen's six required views under a root and routes debounced clicks on
 * tv_share and tv_goon to the activity's single onViewClicked, which tells them apart by view id.
 * The one-argument constructor uses the window's decor view as the root, so it needs the content
 * view to be set first. unbind clears the six fields, detaches both listeners, and throws if
 * called again.
 */
package cn.elretix.smartgym.ui.fitness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class FitnessResultActivity_ViewBinding implements Unbinder {
  private FitnessResultActivity target;

  /**
   * Held only so unbind can detach the share listener; the fragment-side tvShare field is cleared
   * separately.
   */
  private View tvShareView;

  private View tvGoonView;

  @UiThread
  public FitnessResultActivity_ViewBinding(FitnessResultActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity layout can be found,
    // and a missing one makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitnessResultActivity_ViewBinding(final FitnessResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvSaveData = Utils.findRequiredViewAsType(source, R.id.rv_save_data, "field 'rvSaveData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", Button.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goon, "field 'tvGoon' and method 'onViewClicked'");
    target.tvGoon = Utils.castView(view, R.id.tv_goon, "field 'tvGoon'", TextView.class);
    tvGoonView = view;
    // Both listeners call the same method, and the passed view lets onViewClicked switch on its
    // id.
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
    FitnessResultActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.rvSaveData = null;
    target.tvShare = null;
    target.tvGoon = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvGoonView.setOnClickListener(null);
    tvGoonView = null;
  }
}
