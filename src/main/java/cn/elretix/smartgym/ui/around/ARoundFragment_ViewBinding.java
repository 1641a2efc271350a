/*
 * Connects the fragment's next_btn to its onViewClicked handler and removes that link on unbind.
 * The button view is kept in a field so unbind can detach the listener.
 */
package cn.elretix.smartgym.ui.around;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class ARoundFragment_ViewBinding implements Unbinder {
  private ARoundFragment target;

  private View nextBtnView;

  @UiThread
  public ARoundFragment_ViewBinding(final ARoundFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
    // A debounced listener, so rapid repeat taps on next_btn do not call onViewClicked several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
