/*
 * Binds ChallengeSportActivity to its layout. The constructor looks up each view field in the
 * given root, failing on a missing or wrongly typed view, and routes the two clickable views to
 * onViewClicked through debouncing listeners. The one-argument form uses the activity window's
 * decor view as the root. unbind() nulls the fields, detaches the listeners and may run only once.
 */
package cn.elretix.smartgym.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

import com.gigamole.library.ArcProgressStackView;

public class ChallengeSportActivity_ViewBinding implements Unbinder {
  private ChallengeSportActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View controlLlView;

  private View controllerMusicView;

  @UiThread
  public ChallengeSportActivity_ViewBinding(ChallengeSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeSportActivity_ViewBinding(final ChallengeSportActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", ArcProgressStackView.class);
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.rvSportData = Utils.findRequiredViewAsType(source, R.id.rv_sport_data, "field 'rvSportData'", RecyclerView.class);
    target.targetBg = Utils.findRequiredViewAsType(source, R.id.target_bg, "field 'targetBg'", ArcProgressStackView.class);
    // control_ll is both a field and a click target, so it is found once, then cast and wired from
    // the same reference.
    view = Utils.findRequiredView(source, R.id.control_ll, "field 'llControl' and method 'onViewClicked'");
    target.llControl = Utils.castView(view, R.id.control_ll, "field 'llControl'", LinearLayout.class);
    controlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // controller_music has no field; only its click is bound.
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
    ChallengeSportActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.progressTime = null;
    target.tvSportTime = null;
    target.tvTime = null;
    target.tvTarget = null;
    target.rvSportData = null;
    target.targetBg = null;
    target.llControl = null;

    controlLlView.setOnClickListener(null);
    controlLlView = null;
    controllerMusicView.setOnClickListener(null);
    controllerMusicView = null;
  }
}
