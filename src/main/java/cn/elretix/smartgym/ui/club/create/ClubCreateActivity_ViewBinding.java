/*
 * Binds ClubCreateActivity's three view fields and routes the save button's clicks to
 * onViewClicked; unbind clears the fields and the listener, and it may run only once.
 */
package cn.elretix.smartgym.ui.club.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class ClubCreateActivity_ViewBinding implements Unbinder {
  private ClubCreateActivity target;

  private View saveBtn;

  @UiThread
  public ClubCreateActivity_ViewBinding(ClubCreateActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content views are
    // found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubCreateActivity_ViewBinding(final ClubCreateActivity target, View source) {
    this.target = target;

    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.schameEt = Utils.findRequiredViewAsType(source, R.id.schame_et, "field 'schameEt'", EditText.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    // The raw button is kept so unbind can detach its listener later.
    saveBtn = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not fire two add
    // requests.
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
    ClubCreateActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.schameEt = null;
    target.tvGroupName = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;
  }
}
