/*
 * Callbacks that RankPresenter uses to drive the ranking screen: tab marking, the caller's own
 * entry, the list, refresh state, login state and toasts.
 */
package cn.elretix.smartgym.ui.rank.view;

import android.content.Context;

import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.RankingBean;

import java.util.List;

public interface IRankView {
    void noMore();

    void selectDayRank();

    void selectMonthRank();

    void selectWholeRank();

    void praiseSelfSuccess();

    void freshRankList(List<RankingBean> rankingBeanList);

    void freshMyInfo(MyInfoBean myInfoBean, int type);

    void showNotLogin();

    void loadFailue();

    Context context();

    void loginSuccess();

    void hideRefresh();
}
