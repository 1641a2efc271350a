/*
 * Assigns the title bar, tab layout and pager of SportCenterActivity from the view tree and clears
 * them again. It sets no click listeners; unbind only nulls the fields and may run once.
 */
package cn.elretix.smartgym.ui.sportcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class SportCenterActivity_ViewBinding implements Unbinder {
  private SportCenterActivity target;

  @UiThread
  public SportCenterActivity_ViewBinding(SportCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportCenterActivity_ViewBinding(SportCenterActivity target, View source) {
    // Kept so unbind can reach the activity's fields and detect a repeated call.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpSportCenter = Utils.findRequiredViewAsType(source, R.id.vp_sport_center, "field 'vpSportCenter'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportCenterActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.vpSportCenter = null;
  }
}
