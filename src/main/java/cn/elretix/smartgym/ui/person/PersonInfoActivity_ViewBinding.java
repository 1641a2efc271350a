/*
 * Binds the person-info screen's views to fields of PersonInfoActivity and routes clicks from nine
 * views to its single onViewClicked handler, which tells them apart by the View passed in. The
 * constructor looks up each view by id under a root view, casts it, stores it in the activity and
 * attaches a debouncing click listener. unbind later nulls those activity fields and detaches
 * every listener. The binding keeps its own reference to each clickable view so unbind can reach
 * the four that have no activity field. unbind must come after construction and may run only once.
 */
package cn.elretix.smartgym.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonInfoActivity target;

  /**
   * Each of these holds a view that was given a click listener, so unbind can detach it; the last
   * four have no matching field in the activity.
   */
  private View llHeadView;
  private View etNicknameView;
  private View llSexView;
  private View llCityView;
  private View saveBtnView;
  private View llSchameView;
  private View llAgeView;
  private View llHeightView;
  private View llWeightView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife throws when the id is missing from
    // the layout or the view has another type.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    // Found once as a plain View so the same instance can be cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    // ButterKnife's debouncing listener disables itself on a click and re-enables on a later
    // main-thread post, so a second click delivered before then is dropped instead of calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname EditText also gets a click listener, so taps on the field reach onViewClicked
    // as well as editing it.
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'etNickname' and method 'onViewClicked'");
    target.etNickname = Utils.castView(view, R.id.et_nickname, "field 'etNickname'", EditText.class);
    etNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only carry a click listener; the activity receives no field for them.
    view = Utils.findRequiredView(source, R.id.ll_schame, "method 'onViewClicked'");
    llSchameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onViewClicked'");
    llHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onViewClicked'");
    llWeightView = view;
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
    PersonInfoActivity target = this.target;
    // The first call nulled target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are not reached after unbinding.
    target.headIv = null;
    target.llHead = null;
    target.etNickname = null;
    target.sexTv = null;
    target.llSex = null;
    target.etAge = null;
    target.cityTv = null;
    target.llCity = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etIntro = null;
    target.countTv = null;
    target.saveBtn = null;

    // Removing each listener releases the anonymous listener object, which holds the activity
    // through the captured target.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    etNicknameView.setOnClickListener(null);
    etNicknameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    llSchameView.setOnClickListener(null);
    llSchameView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llHeightView.setOnClickListener(null);
    llHeightView = null;
    llWeightView.setOnClickListener(null);
    llWeightView = null;
  }
}
