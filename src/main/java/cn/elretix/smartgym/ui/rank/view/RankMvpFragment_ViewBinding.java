/*
 * Connects a RankMvpFragment to its inflated layout. The constructor looks up each view by id in
 * source and stores it in the fragment's package-visible field. It also attaches debounced click
 * listeners that call the fragment's login, tab and praise handlers. unbind undoes this once: it
 * nulls the fragment's fields, detaches the five listeners and throws if called again.
 */
package cn.elretix.smartgym.ui.rank.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankMvpFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RankMvpFragment target;

    /**
     * The clickable views, kept only so unbind can remove their listeners.
     */
    private View loginTvView;
    private View monthLlView;
    private View wholeLlView;
    private View dayLlView;
    private View paiseLlView;

    @UiThread
    public RankMvpFragment_ViewBinding(final RankMvpFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source lacks the id, using the description text to name the
        // field and method in the message.
        view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginLayout' and method 'login'");
        // castView checks that the view is a LinearLayout and throws with the description
        // otherwise.
        target.loginLayout = Utils.castView(view, R.id.login_tv, "field 'loginLayout'", LinearLayout.class);
        loginTvView = view;
        // DebouncingOnClickListener drops clicks that come before its reset has run on the main
        // thread, so a quick double tap calls login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.login();
            }
        });
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLayout'", LinearLayout.class);
        target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
        // The underline views are bound as plain View, so no cast or type check is needed.
        target.dayV = Utils.findRequiredView(source, R.id.day_v, "field 'dayV'");
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
        target.monthV = Utils.findRequiredView(source, R.id.month_v, "field 'monthV'");
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.calorieTv = Utils.findRequiredViewAsType(source, R.id.calorie_tv, "field 'calorieTv'", TextView.class);
        target.paiseIv = Utils.findRequiredViewAsType(source, R.id.paise_iv, "field 'paiseIv'", ImageView.class);
        target.paiseTv = Utils.findRequiredViewAsType(source, R.id.paise_tv, "field 'paiseTv'", TextView.class);
        target.rankingRv = Utils.findRequiredViewAsType(source, R.id.ranking_rv, "field 'rankingRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The same look-up, cast and listener pattern as login_tv, here routing to
        // changeMonthRank.
        view = Utils.findRequiredView(source, R.id.month_ll, "field 'monthLl' and method 'changeMonthRank'");
        target.monthLl = Utils.castView(view, R.id.month_ll, "field 'monthLl'", LinearLayout.class);
        monthLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changeMonthRank();
            }
        });
        target.wholeTv = Utils.findRequiredViewAsType(source, R.id.whole_tv, "field 'wholeTv'", TextView.class);
        target.wholeV = Utils.findRequiredView(source, R.id.whole_v, "field 'wholeV'");
        // whole_ll follows the same pattern and calls changeWholeRank.
        view = Utils.findRequiredView(source, R.id.whole_ll, "field 'wholeLl' and method 'changeWholeRank'");
        target.wholeLl = Utils.castView(view, R.id.whole_ll, "field 'wholeLl'", LinearLayout.class);
        wholeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changeWholeRank();
            }
        });
        target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
        target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", ImageView.class);
        // day_ll and paise_ll have no fragment field; only the listener and this saved reference
        // tie them here.
        view = Utils.findRequiredView(source, R.id.day_ll, "method 'changeDayRank'");
        dayLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changeDayRank();
            }
        });
        // paise_ll forwards to praiseSelf, which calls the presenter.
        view = Utils.findRequiredView(source, R.id.paise_ll, "method 'praiseSelf'");
        paiseLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.praiseSelf();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RankMvpFragment target = this.target;
        // A second unbind throws here rather than reaching the already-null listener fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to views; any later use of these fields in the fragment
        // sees null.
        target.loginLayout = null;
        target.errorLayout = null;
        target.dayTv = null;
        target.dayV = null;
        target.monthTv = null;
        target.monthV = null;
        target.numberTv = null;
        target.headIv = null;
        target.nameTv = null;
        target.calorieTv = null;
        target.paiseIv = null;
        target.paiseTv = null;
        target.rankingRv = null;
        target.refreshLayout = null;
        target.monthLl = null;
        target.wholeTv = null;
        target.wholeV = null;
        target.wholeLl = null;
        target.llRank = null;
        target.itemBg = null;

        // The listeners capture target, so removing them stops the views from holding the
        // fragment.
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        monthLlView.setOnClickListener(null);
        monthLlView = null;
        wholeLlView.setOnClickListener(null);
        wholeLlView = null;
        dayLlView.setOnClickListener(null);
        dayLlView = null;
        paiseLlView.setOnClickListener(null);
        paiseLlView = null;
    }
}
