/*
 * Assigns the six views of TrainLevelActivity from the view tree and clears them in unbind. The
 * constructor looks up each view by id with its expected type. unbind nulls the same fields and
 * refuses to run twice. No listeners are attached, so unbinding only drops view references.
 */
package cn.elretix.smartgym.ui.trainlevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class TrainLevelActivity_ViewBinding implements Unbinder {
  private TrainLevelActivity target;

  @UiThread
  public TrainLevelActivity_ViewBinding(TrainLevelActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainLevelActivity_ViewBinding(TrainLevelActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; the text names the field for
    // the error raised when it does not.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.progressPb = Utils.findRequiredViewAsType(source, R.id.progress_pb, "field 'progressPb'", ProgressBar.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.levelRv = Utils.findRequiredViewAsType(source, R.id.level_rv, "field 'levelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainLevelActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views that belong to the layout.
    target.iconIv = null;
    target.nameTv = null;
    target.progressPb = null;
    target.timeTv = null;
    target.tvCurTime = null;
    target.levelRv = null;
  }
}
