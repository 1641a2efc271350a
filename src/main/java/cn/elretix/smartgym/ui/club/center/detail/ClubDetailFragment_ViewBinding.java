/*
 * Connects ClubDetailFragment's annotated view fields to views in a given root view and routes
 * delete-button clicks to onViewClicked. The constructor finds each view by id, checks its type
 * and assigns it to the target's field, and unbind nulls those fields again. unbind may run only
 * once per binding, because it clears the target reference and a second call throws.
 */
package cn.elretix.smartgym.ui.club.center.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class ClubDetailFragment_ViewBinding implements Unbinder {
  private ClubDetailFragment target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * that field is nulled.
   */
  private View deleteBtnView;

  @UiThread
  public ClubDetailFragment_ViewBinding(final ClubDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type; the string
    // names the field in that error.
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.memberLl = Utils.findRequiredViewAsType(source, R.id.member_ll, "field 'memberLl'", LinearLayout.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'groupTv'", TextView.class);
    target.abTv = Utils.findRequiredViewAsType(source, R.id.ab_tv, "field 'abTv'", TextView.class);
    // The delete button is found once, then used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDetailFragment target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPeople = null;
    target.tvClubName = null;
    target.memberLl = null;
    target.groupTv = null;
    target.abTv = null;
    target.deleteBtn = null;
    target.layoutDetail = null;

    // Clearing the listener stops the button from holding the anonymous listener, which references
    // the fragment.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
