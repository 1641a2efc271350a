/*
 * Butter Knife binding that fills ProgramDialog's rvProgram list and tvError text by id from a
 * root view; unbind() nulls both fields and can run only once.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

/**
 * Fills ProgramDialog's program list and error text from the dialog window.
 */
public class ProgramDialog_ViewBinding implements Unbinder {
  private ProgramDialog target;

  @UiThread
  public ProgramDialog_ViewBinding(ProgramDialog target) {
    // The dialog's content sits in its window, so the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramDialog_ViewBinding(ProgramDialog target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a RecyclerView, naming the field.
    target.rvProgram = Utils.findRequiredViewAsType(source, R.id.rv_program, "field 'rvProgram'", RecyclerView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramDialog target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgram = null;
    target.tvError = null;
  }
}
