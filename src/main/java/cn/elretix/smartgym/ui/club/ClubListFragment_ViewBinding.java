/*
 * Connects ClubListFragment to its layout. The constructor looks up the create icon and both
 * RecyclerViews, failing if any required view is absent, and routes taps on the create and join
 * icons to the fragment's click method through debouncing listeners. unbind reverses this by
 * nulling the fragment's view fields and detaching both listeners, and it may run only once.
 */
package cn.elretix.smartgym.ui.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class ClubListFragment_ViewBinding implements Unbinder {
  private ClubListFragment target;

  /**
   * Kept so unbind can detach the click listeners; the join icon has no fragment field, so this
   * reference is its only handle.
   */
  private View createClubView;
  private View joinClubView;

  @UiThread
  public ClubListFragment_ViewBinding(final ClubListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_create_club, "field 'ivCreateClub' and method 'click'");
    target.ivCreateClub = Utils.castView(view, R.id.iv_create_club, "field 'ivCreateClub'", ImageView.class);
    createClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rvMyClub = Utils.findRequiredViewAsType(source, R.id.rv_my_club, "field 'rvMyClub'", RecyclerView.class);
    target.rvFriendClub = Utils.findRequiredViewAsType(source, R.id.rv_friend_club, "field 'rvFriendClub'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_join_club, "method 'click'");
    joinClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubListFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCreateClub = null;
    target.rvMyClub = null;
    target.rvFriendClub = null;

    createClubView.setOnClickListener(null);
    createClubView = null;
    joinClubView.setOnClickListener(null);
    joinClubView = null;
  }
}
