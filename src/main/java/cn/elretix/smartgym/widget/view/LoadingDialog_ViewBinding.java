/*
 * Butter Knife binding that fills LoadingDialog's progressBar and tvHint fields by id from a root
 * view; unbind() nulls both fields and may run only once.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

/**
 * Fills LoadingDialog's progress bar and hint text from the dialog window.
 */
public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // The dialog's views live in its window, so the decor view is the root that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and the message names the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    // A second unbind fails here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvHint = null;
  }
}
