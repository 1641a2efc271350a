/*
 * Links MineFragment's view fields to the views found under a layout root and sends taps on eleven
 * of those views to onViewClicked. The constructor must run before the fragment reads any of these
 * fields. unbind undoes the links: it clears every field, detaches every click listener it set and
 * forgets the fragment. A second unbind call throws IllegalStateException.
 */
package cn.elretix.smartgym.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Once nulled, it marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a clickable view that got a listener, so unbind can detach it
   * without looking it up again.
   */
  private View exitBtnClickable;
  private View btLoginClickable;
  private View llPersonInfoClickable;
  private View llDataCenterClickable;
  private View llWeightManagerClickable;
  private View llTrainLevelClickable;
  private View llMyBadgeClickable;
  private View llMyDailyClickable;
  private View llCleanCacheClickable;
  private View llVersionClickable;
  private View btWxLoginClickable;

  /**
   * Each lookup fails at once if an id is missing from source or the view has the wrong type. The
   * quoted text names the field that failed in the error.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // These six views only fill fields and get no click listener.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One local is reused for each clickable view in four steps: find the view, cast it into the
    // field, keep it for unbind, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginClickable = view;
    // Rapid repeated taps are debounced before the tap is forwarded, which stops a double tap from
    // opening a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
    target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
    llPersonInfoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_center, "field 'llDataCenter' and method 'onViewClicked'");
    target.llDataCenter = Utils.castView(view, R.id.ll_data_center, "field 'llDataCenter'", LinearLayout.class);
    llDataCenterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight_manager, "field 'llWeightManager' and method 'onViewClicked'");
    target.llWeightManager = Utils.castView(view, R.id.ll_weight_manager, "field 'llWeightManager'", LinearLayout.class);
    llWeightManagerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_train_level, "field 'llTrainLevel' and method 'onViewClicked'");
    target.llTrainLevel = Utils.castView(view, R.id.ll_train_level, "field 'llTrainLevel'", LinearLayout.class);
    llTrainLevelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_badge, "field 'llMyBadge' and method 'onViewClicked'");
    target.llMyBadge = Utils.castView(view, R.id.ll_my_badge, "field 'llMyBadge'", LinearLayout.class);
    llMyBadgeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_daily, "field 'llMyDaily' and method 'onViewClicked'");
    target.llMyDaily = Utils.castView(view, R.id.ll_my_daily, "field 'llMyDaily'", LinearLayout.class);
    llMyDailyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'llCleanCache' and method 'onViewClicked'");
    target.llCleanCache = Utils.castView(view, R.id.ll_clean_cache, "field 'llCleanCache'", LinearLayout.class);
    llCleanCacheClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    llVersionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exit_btn is bound and cast as a TextView, not a Button, to match the field type in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onViewClicked'");
    target.exitBtn = Utils.castView(view, R.id.exit_btn, "field 'exitBtn'", TextView.class);
    exitBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx_login, "field 'btWxLogin' and method 'onViewClicked'");
    target.btWxLogin = Utils.castView(view, R.id.bt_wx_login, "field 'btWxLogin'", Button.class);
    btWxLoginClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider lines are plain View fields, so no cast step is needed.
    target.linePerson = Utils.findRequiredView(source, R.id.line_person, "field 'linePerson'");
    target.lineData = Utils.findRequiredView(source, R.id.line_data, "field 'lineData'");
    target.lineWeight = Utils.findRequiredView(source, R.id.line_weight, "field 'lineWeight'");
    target.lineTrainLevel = Utils.findRequiredView(source, R.id.line_train_level, "field 'lineTrainLevel'");
    target.lineBadge = Utils.findRequiredView(source, R.id.line_badge, "field 'lineBadge'");
    target.lineDaily = Utils.findRequiredView(source, R.id.line_daily, "field 'lineDaily'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Stops a second unbind, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call reaches the guard above.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so none of them
    // may be used after unbind.
    target.tvLevel = null;
    target.tvBadge = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.ivHead = null;
    target.tvName = null;
    target.btLogin = null;
    target.llPersonInfo = null;
    target.llDataCenter = null;
    target.llWeightManager = null;
    target.llTrainLevel = null;
    target.llMyBadge = null;
    target.llMyDaily = null;
    target.llCleanCache = null;
    target.llVersion = null;
    target.exitBtn = null;
    target.btWxLogin = null;
    target.linePerson = null;
    target.lineData = null;
    target.lineWeight = null;
    target.lineTrainLevel = null;
    target.lineBadge = null;
    target.lineDaily = null;

    // Each listener captured the fragment, so detaching it before dropping the view reference
    // breaks the link from the view back to the fragment.
    btLoginClickable.setOnClickListener(null);
    btLoginClickable = null;
    llPersonInfoClickable.setOnClickListener(null);
    llPersonInfoClickable = null;
    llDataCenterClickable.setOnClickListener(null);
    llDataCenterClickable = null;
    llWeightManagerClickable.setOnClickListener(null);
    llWeightManagerClickable = null;
    llTrainLevelClickable.setOnClickListener(null);
    llTrainLevelClickable = null;
    llMyBadgeClickable.setOnClickListener(null);
    llMyBadgeClickable = null;
    llMyDailyClickable.setOnClickListener(null);
    llMyDailyClickable = null;
    llCleanCacheClickable.setOnClickListener(null);
    llCleanCacheClickable = null;
    llVersionClickable.setOnClickListener(null);
    llVersionClickable = null;
    exitBtnClickable.setOnClickListener(null);
    exitBtnClickable = null;
    btWxLoginClickable.setOnClickListener(null);
    btWxLoginClickable = null;
  }
}
