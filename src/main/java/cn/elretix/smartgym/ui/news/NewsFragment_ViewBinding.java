/*
 * Binds rvArticles and tvLoad into NewsFragment and makes a tvLoad tap call its onClick; unbind
 * clears both fields and the listener.
 */
package cn.elretix.smartgym.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View tvLoadView;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'rvArticles'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding; the view is kept in tvLoadView so
    // unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onClick'");
    target.tvLoad = Utils.castView(view, R.id.tv_load, "field 'tvLoad'", TextView.class);
    tvLoadView = view;
    // The debouncing listener ignores a click that arrives before the previous click's post-back,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticles = null;
    target.tvLoad = null;

    tvLoadView.setOnClickListener(null);
    tvLoadView = null;
  }
}
