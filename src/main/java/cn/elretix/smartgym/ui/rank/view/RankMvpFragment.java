/*
 * Shows the ranking screen and implements IRankView for RankPresenter. initView creates the
 * presenter with this fragment and attaches a RankingAdapter to the RecyclerView. It sends
 * pull-to-refresh and load-more to the presenter, and tab, praise and login clicks are forwarded
 * too. The presenter calls back to mark a tab, fill in the caller's own entry, replace the
 * adapter's rows or show a toast. Three panels share the screen: the login prompt, the error panel
 * and llRank. showNotLogin, loginSuccess and freshMyInfo switch them, and the screen starts in the
 * not-logged-in state.
 */
package cn.elretix.smartgym.ui.rank.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.RankingBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.ui.rank.adapter.RankingAdapter;
import cn.elretix.smartgym.ui.rank.presenter.RankPresenter;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.language.LanguageUtils;
import cn.elretix.utils.log.ToastUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankMvpFragment extends BaseFragment
        implements IRankView {
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.calorie_tv)
    TextView calorieTv;
    @BindView(R.id.paise_iv)
    ImageView paiseIv;
    @BindView(R.id.paise_tv)
    TextView paiseTv;
    @BindView(R.id.day_v)
    View dayV;
    @BindView(R.id.month_v)
    View monthV;
    @BindView(R.id.month_ll)
    LinearLayout monthLl;
    @BindView(R.id.whole_tv)
    TextView wholeTv;
    @BindView(R.id.whole_v)
    View wholeV;
    @BindView(R.id.whole_ll)
    LinearLayout wholeLl;
    @BindView(R.id.login_tv)
    LinearLayout loginLayout;
    @BindView(R.id.item_bg)
    ImageView itemBg;
    @BindView(R.id.error_ll)
    LinearLayout errorLayout;

    @BindView(R.id.ranking_rv)
    RecyclerView rankingRv;
    private RankingAdapter rankingAdapter;
    /**
     * Only the adapter's starting list; later rows come through setData with the presenter's
     * per-tab list.
     */
    private List<RankingBean> rankingBeanList = new ArrayList<>();
    private RankPresenter rankPresenter;

    @Override
    public void onResume() {
        super.onResume();
        // Clears every tab highlight on each resume; a tab is marked again only when getRank next
        // runs.
        resetDayAndMonth();
    }


    @Override
    public void initView() {
        itemBg.setBackgroundColor(getResources().getColor(
                R.color.color_title_line));

        // A new presenter for each created view; it registers on EventBus in its constructor,
        // which onDestroyView balances.
        rankPresenter = new RankPresenter(this);
        rankingAdapter = new RankingAdapter(rankingBeanList);
        ((SimpleItemAnimator) rankingRv.getItemAnimator()).setSupportsChangeAnimations(false);
        rankingRv.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rankingRv.setAdapter(rankingAdapter);
        // No data is requested here, so the ranking panel stays hidden until a login event, tab
        // click or refresh brings rows.
        showNotLogin();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks the presenter for the next page of the current tab; refresh
                // restarts that tab at page 1.
                rankPresenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                rankPresenter.refreshData();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter made for this view stops hearing login events with it; a new view makes
        // and registers its own.
        EventBus.getDefault().unregister(rankPresenter);
    }

    @Override
    public void selectDayRank() {
        resetDayAndMonth();
        dayTv.setTextColor(getResources().getColor(R.color.button));
        dayV.setVisibility(View.VISIBLE);
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void selectMonthRank() {
        resetDayAndMonth();
        monthTv.setTextColor(getResources().getColor(R.color.button));
        monthV.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectWholeRank() {
        resetDayAndMonth();
        wholeTv.setTextColor(getResources().getColor(R.color.button));
        wholeV.setVisibility(View.VISIBLE);
    }

    @Override
    public void praiseSelfSuccess() {
        // Adds one to the shown number instead of fetching it again, e.g. 12 becomes 13; it relies
        // on paiseTv holding an integer, as freshMyInfo writes it.
        int count = Integer.valueOf(paiseTv.getText()
                                           .toString()) + 1;
        paiseTv.setText(String.valueOf(count));
        paiseIv.setImageResource(R.drawable.zan);
    }


    @Override
    public void freshMyInfo(MyInfoBean bean, int type) {
        // Hides both prompts but leaves llRank as it is; freshRankList shows it through
        // loginSuccess.
        loginLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        GlideLoader.loadCircleImg(SmartApp.getInstance(),bean.headurl, headIv);
        nameTv.setText(bean.nickname);
        // is_praise 0 shows the unpraised icon, any other value the praised one.
        paiseIv.setImageResource(bean.is_praise == 0 ? R.drawable.zanno : R.drawable.zan);

        // type picks the counters: 0 day, 1 month, 2 whole record; any other value keeps the
        // previous numbers.
        switch (type){
            case 0:
                paiseTv.setText(String.valueOf(bean.day_praise));
                calorieTv.setText(String.valueOf(bean.day_cal));
                numberTv.setText(String.valueOf(bean.my_rank_day));
                break;
            case 1:
                paiseTv.setText(String.valueOf(bean.month_praise));
                calorieTv.setText(String.valueOf(bean.month_cal));
                numberTv.setText(String.valueOf(bean.my_rank_month));
                break;

            case 2:
                paiseTv.setText(String.valueOf(bean.praise));
                calorieTv.setText(String.valueOf(bean.total_cal));
                numberTv.setText(String.valueOf(bean.recordRank));
                break;

        }

    }

    @Override
    public void freshRankList(List<RankingBean> list) {
        // Rows imply a logged-in user, so the panels are switched before the adapter receives the
        // list.
        loginSuccess();
        rankingAdapter.setData(list);
    }

    @Override
    public void showNotLogin() {
        // The login prompt appears only when LanguageUtils.isZh() is true; in both cases the error
        // panel replaces the ranking panel.
        if (LanguageUtils.isZh()) {
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(View.VISIBLE);
        llRank.setVisibility(View.GONE);
    }

    @Override
    public void loginSuccess() {
        loginLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        llRank.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefresh() {
        // getContext() is null once the fragment is detached, so a late response skips the refresh
        // layout. Both spinners are ended because the caller does not say which one started.
        if (getContext() != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void loadFailue() {
        ToastUtil.toastLong(getActivity(), getString(R.string.load_failure));
    }

    @Override
    public void noMore() {
        ToastUtil.toastLong(getActivity(), getString(R.string.no_more));
    }

    /**
     * Greys all three tab labels and hides all three underlines; each select method calls it first
     * so exactly one tab ends up marked.
     */
    private void resetDayAndMonth() {
        dayTv.setTextColor(getResources().getColor(R.color.rankingfalse));
        monthTv.setTextColor(getResources().getColor(R.color.rankingfalse));
        wholeTv.setTextColor(getResources().getColor(R.color.rankingfalse));
        dayV.setVisibility(View.INVISIBLE);
        wholeV.setVisibility(View.INVISIBLE);

        monthV.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.day_ll)
    void changeDayRank() {
        // A tab click restarts that tab at page 1 in replace mode.
        rankPresenter.getRank(1, 0,true);

    }

    @OnClick(R.id.month_ll)
    void changeMonthRank() {
        rankPresenter.getRank(1, 1,true);
    }
    @OnClick(R.id.whole_ll)
    void changeWholeRank() {
        rankPresenter.getRank(1, 2,true);
    }

    @OnClick(R.id.paise_ll)
    void praiseSelf() {
        rankPresenter.praiseSelf();
    }

    @OnClick( R.id.login_tv)
    void login() {
        rankPresenter.login();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }
}
