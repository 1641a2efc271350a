/*
 * Looks up the icon, label and container of a TabView inside a source view and assigns them to its
 * fields; unbind nulls all three. Every lookup is required and type-checked, so a layout missing
 * any of these ids fails while binding.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class TabView_ViewBinding implements Unbinder {
  private TabView target;

  @UiThread
  public TabView_ViewBinding(TabView target) {
    // The tab view itself serves as the source for the lookups.
    this(target, target);
  }

  @UiThread
  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    target.ivIconTab = Utils.findRequiredViewAsType(source, R.id.iv_icon_tab, "field 'ivIconTab'", ImageView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.mineLl = Utils.findRequiredViewAsType(source, R.id.mine_ll, "field 'mineLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    // unbind may run only once; once the target reference has been cleared, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconTab = null;
    target.tvTab = null;
    target.mineLl = null;
  }
}
