/*
 * Finds ClubMembersActivity's title bar and member list under a root view and assigns them to its
 * fields; unbind nulls both and throws if called a second time.
 */
package cn.elretix.smartgym.ui.club.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class ClubMembersActivity_ViewBinding implements Unbinder {
  private ClubMembersActivity target;

  @UiThread
  public ClubMembersActivity_ViewBinding(ClubMembersActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubMembersActivity_ViewBinding(ClubMembersActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvMembers = null;
  }
}
