/*
 * Binds the views of a TargetDialog and routes clicks on its three buttons to onViewClicked.
 * Fields are looked up in a source view, which is the dialog window's decor view by default. Each
 * clickable view is also kept here, so unbind can remove its listener after nulling the dialog's
 * fields.
 */
package cn.elretix.smartgym.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class TargetDialog_ViewBinding implements Unbinder {
  private TargetDialog target;

  private View subIvView;

  private View addTvView;

  private View uploadTvView;

  @UiThread
  public TargetDialog_ViewBinding(TargetDialog target) {
    // The decor view holds the inflated content, so binding has to come after setContentView, as
    // it does in the dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetDialog_ViewBinding(final TargetDialog target, View source) {
    this.target = target;

    target.modelTv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'modelTv'", TextView.class);
    target.modelunionTv = Utils.findRequiredViewAsType(source, R.id.modelunion_tv, "field 'modelunionTv'", TextView.class);
    View view;
    // findRequiredView followed by castView lets the error message name both the field and the
    // click method when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.sub_iv, "field 'subIv' and method 'onViewClicked'");
    target.subIv = Utils.castView(view, R.id.sub_iv, "field 'subIv'", FrameLayout.class);
    subIvView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", FrameLayout.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'uploadTv' and method 'onViewClicked'");
    target.uploadTv = Utils.castView(view, R.id.upload_tv, "field 'uploadTv'", TextView.class);
    uploadTvView = view;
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
    TargetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelTv = null;
    target.modelunionTv = null;
    target.subIv = null;
    target.countTv = null;
    target.addTv = null;
    target.uploadTv = null;

    // Detaching the listeners releases the anonymous handlers' reference to the dialog.
    subIvView.setOnClickListener(null);
    subIvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
    uploadTvView.setOnClickListener(null);
    uploadTvView = null;
  }
}
