/*
 * Looks up the four views of ChallengeCustomActivity under a source view and assigns them to its
 * fields. Taps on tv_program and bt_start go through debouncing listeners to onViewClicked. unbind
 * undoes all of this: fields are nulled and listeners removed, and a second unbind throws.
 */
package cn.elretix.smartgym.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

/**
 * Fills the ChallengeCustomActivity fields and sends taps on the program text and the start button
 * to onViewClicked.
 */
public class ChallengeCustomActivity_ViewBinding implements Unbinder {
  private ChallengeCustomActivity target;

  private View tvProgramView;

  private View btStartView;

  @UiThread
  public ChallengeCustomActivity_ViewBinding(ChallengeCustomActivity target) {
    // Uses the activity's decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeCustomActivity_ViewBinding(final ChallengeCustomActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rg_type is missing or is not a RadioGroup; the text names the field in the error
    // message.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_program, "field 'tvProgram' and method 'onViewClicked'");
    target.tvProgram = Utils.castView(view, R.id.tv_program, "field 'tvProgram'", TextView.class);
    // Kept so that unbind can remove the click listener again.
    tvProgramView = view;
    // The debouncing listener drops repeated taps that come in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // bt_start has no field on the activity, only the click binding, so btStartView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.bt_start, "method 'onViewClicked'");
    btStartView = view;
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
    ChallengeCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind meets null and throws.
    this.target = null;

    target.rgType = null;
    target.tvProgram = null;
    target.etValue = null;
    target.tvUnit = null;

    tvProgramView.setOnClickListener(null);
    tvProgramView = null;
    btStartView.setOnClickListener(null);
    btStartView = null;
  }
}
