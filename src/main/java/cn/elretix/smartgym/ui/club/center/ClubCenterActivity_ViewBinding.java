/*
 * Binds the club center activity's views and click handling. The constructor finds the title bar,
 * tab layout, active text, view pager and control layout under the source view, casts each to its
 * expected type and stores it in the activity. Clicks on the active text, the control layout and
 * the music control all go to the activity's onViewClicked, which has to tell them apart by view
 * id. The constructor must run before unbind, and unbind may run only once, because a second call
 * throws.
 */
package cn.elretix.smartgym.ui.club.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class ClubCenterActivity_ViewBinding implements Unbinder {
  private ClubCenterActivity target;

  private View activeTvView;

  private View controlLlView;

  private View controllerMusicView;

  @UiThread
  public ClubCenterActivity_ViewBinding(ClubCenterActivity target) {
    // This form searches from the window's decor view, so the activity's content view must already
    // be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubCenterActivity_ViewBinding(final ClubCenterActivity target, View source) {
    this.target = target;

    // One local is reused for the three clickable views, and each is also kept in its own field so
    // unbind can remove its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.active_tv, "field 'activeTv' and method 'onViewClicked'");
    target.activeTv = Utils.castView(view, R.id.active_tv, "field 'activeTv'", TextView.class);
    activeTvView = view;
    // A debouncing listener drops a click that arrives while another click is still being handled,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpClub = Utils.findRequiredViewAsType(source, R.id.vp_club, "field 'vpClub'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.control_ll, "field 'llControl' and method 'onViewClicked'");
    target.llControl = Utils.castView(view, R.id.control_ll, "field 'llControl'", LinearLayout.class);
    controlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The music control has a listener but no activity field, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.controller_music, "method 'onViewClicked'");
    controllerMusicView = view;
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
    ClubCenterActivity target = this.target;
    // Nulling target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.activeTv = null;
    target.vpClub = null;
    target.llControl = null;

    // Removing each listener stops the views from reaching the activity through the click handlers
    // after unbinding.
    activeTvView.setOnClickListener(null);
    activeTvView = null;
    controlLlView.setOnClickListener(null);
    controlLlView = null;
    controllerMusicView.setOnClickListener(null);
    controllerMusicView = null;
  }
}
