/*
 * Connects ClubRankFragment's run view, ranking list and run-view frame to views found by id in a
 * given root, failing if one is absent or of another type. unbind nulls the three fields, and a
 * second call throws because the target reference is cleared on the first.
 */
package cn.elretix.smartgym.ui.club.center.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.CircleRunView;

public class ClubRankFragment_ViewBinding implements Unbinder {
  private ClubRankFragment target;

  @UiThread
  public ClubRankFragment_ViewBinding(ClubRankFragment target, View source) {
    this.target = target;

    target.runView = Utils.findRequiredViewAsType(source, R.id.run_view, "field 'runView'", CircleRunView.class);
    target.rvClubRank = Utils.findRequiredViewAsType(source, R.id.rv_club_rank, "field 'rvClubRank'", RecyclerView.class);
    target.flRunView = Utils.findRequiredViewAsType(source, R.id.fl_run_view, "field 'flRunView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runView = null;
    target.rvClubRank = null;
    target.flRunView = null;
  }
}
