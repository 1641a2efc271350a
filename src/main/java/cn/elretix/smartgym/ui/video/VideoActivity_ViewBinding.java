/*
 * Connects VideoActivity's annotated fields to views found under a root view and undoes that in
 * unbind. The constructor looks up each required view by id and type, assigns it to the activity's
 * field, and routes clicks on player_v and rl_player to onViewClicked. Both click views are kept
 * here so unbind can detach their listeners. unbind may run once; a second call throws.
 */
package cn.elretix.smartgym.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private VideoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View playerVClickView;

  private View rlPlayerClickView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing from the layout or the view has
    // a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.trainerLl = Utils.findRequiredViewAsType(source, R.id.trainer_ll, "field 'trainerLl'", ImageView.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
    target.schameTv = Utils.findRequiredViewAsType(source, R.id.schame_tv, "field 'schameTv'", TextView.class);
    target.targetTv = Utils.findRequiredViewAsType(source, R.id.target_tv, "field 'targetTv'", TextView.class);
    // player_v is both a field and a click source, which is why the message names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.player_v, "field 'playerV' and method 'onViewClicked'");
    target.playerV = view;
    playerVClickView = view;
    // The debouncing listener ignores clicks that come in quick succession before passing one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.playerSb = Utils.findRequiredViewAsType(source, R.id.player_sb, "field 'playerSb'", SeekBar.class);
    target.timeendTv = Utils.findRequiredViewAsType(source, R.id.timeend_tv, "field 'timeendTv'", TextView.class);
    target.controlLl = Utils.findRequiredViewAsType(source, R.id.control_ll, "field 'controlLl'", LinearLayout.class);
    // rl_player has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_player, "method 'onViewClicked'");
    rlPlayerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no view references; playerIvv is not among
    // them since it is not bound here.
    target.titleBar = null;
    target.trainerLl = null;
    target.videoRv = null;
    target.schameTv = null;
    target.targetTv = null;
    target.playerV = null;
    target.timeTv = null;
    target.playerSb = null;
    target.timeendTv = null;
    target.controlLl = null;

    // Detaches both click listeners so the views no longer call into the activity.
    playerVClickView.setOnClickListener(null);
    playerVClickView = null;
    rlPlayerClickView.setOnClickListener(null);
    rlPlayerClickView = null;
  }
}
