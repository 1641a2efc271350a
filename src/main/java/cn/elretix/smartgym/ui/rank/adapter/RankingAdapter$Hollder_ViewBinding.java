/*
 * Binds seven child views of a ranking row into the fields of RankingAdapter.Hollder and sends
 * clicks on the row's paise_ll layout, debounced by ButterKnife, to the holder's paise_ll method;
 * unbind clears the fields and the listener and may run only once.
 */
package cn.elretix.smartgym.ui.rank.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public final class RankingAdapter$Hollder_ViewBinding implements Unbinder {
  private RankingAdapter.Hollder target;

  /**
   * Kept because the holder has no field for this layout, yet unbind must detach its listener.
   */
  private View paiseLlView;

  @UiThread
  public RankingAdapter$Hollder_ViewBinding(final RankingAdapter.Hollder target, View source) {
    this.target = target;

    View view;
    target.bg_item = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'bg_item'", ImageView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.calorie_tv = Utils.findRequiredViewAsType(source, R.id.calorie_tv, "field 'calorie_tv'", TextView.class);
    target.paise_tv = Utils.findRequiredViewAsType(source, R.id.paise_tv, "field 'paise_tv'", TextView.class);
    target.paise_iv = Utils.findRequiredViewAsType(source, R.id.paise_iv, "field 'paise_iv'", ImageView.class);
    // The clicked layout is looked up but not stored in the holder; the lookup throws if the row
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.paise_ll, "method 'paise_ll'");
    paiseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paise_ll();
      }
    });
  }

  @Override
  public void unbind() {
    RankingAdapter.Hollder target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_item = null;
    target.number_tv = null;
    target.head_iv = null;
    target.name_tv = null;
    target.calorie_tv = null;
    target.paise_tv = null;
    target.paise_iv = null;

    paiseLlView.setOnClickListener(null);
    paiseLlView = null;
  }
}
