/*
 * Binds the fragment's view fields: the constructor finds rv_challenge in the given view and
 * stores it in the fragment, and unbind() clears it again.
 */
package cn.elretix.smartgym.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class ChallengeListFragment_ViewBinding implements Unbinder {
  private ChallengeListFragment target;

  @UiThread
  public ChallengeListFragment_ViewBinding(ChallengeListFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView.
    target.rvChallenge = Utils.findRequiredViewAsType(source, R.id.rv_challenge, "field 'rvChallenge'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeListFragment target = this.target;
    // target is set to null on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChallenge = null;
  }
}
