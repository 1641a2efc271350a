/*
 * Binds nine required views under the root to FitnessFragment fields and wires clicks on
 * bt_connect, debounced, to onViewClicked with the clicked view passed in. The button has no field
 * on the fragment, so this binding holds the only reference used to detach its listener. unbind
 * clears all nine fields, detaches the listener, and can run only once.
 */
package cn.elretix.smartgym.ui.fitness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class FitnessFragment_ViewBinding implements Unbinder {
  private FitnessFragment target;

  private View btConnectView;

  @UiThread
  public FitnessFragment_ViewBinding(final FitnessFragment target, View source) {
    this.target = target;

    View view;
    target.rvTuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvTuijian'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.progressPb = Utils.findRequiredViewAsType(source, R.id.progress_pb, "field 'progressPb'", ProgressBar.class);
    target.tvPlanCmProcess = Utils.findRequiredViewAsType(source, R.id.tv_plan_cm_process, "field 'tvPlanCmProcess'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.rvRemen = Utils.findRequiredViewAsType(source, R.id.rv_remen, "field 'rvRemen'", RecyclerView.class);
    target.rvJingping = Utils.findRequiredViewAsType(source, R.id.rv_jingping, "field 'rvJingping'", RecyclerView.class);
    target.rvWuqixie = Utils.findRequiredViewAsType(source, R.id.rv_wuqixie, "field 'rvWuqixie'", RecyclerView.class);
    // No fragment field receives bt_connect, so the description names only the method; that text
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_connect, "method 'onViewClicked'");
    btConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded as-is, and it is the argument onViewClicked receives.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FitnessFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTuijian = null;
    target.ivHead = null;
    target.tvName = null;
    target.progressPb = null;
    target.tvPlanCmProcess = null;
    target.rlUserInfo = null;
    target.rvRemen = null;
    target.rvJingping = null;
    target.rvWuqixie = null;

    // btConnectView is the only reference this binding keeps to the button, so the listener has to
    // be removed through it.
    btConnectView.setOnClickListener(null);
    btConnectView = null;
  }
}
