/*
 * Loads paged rankings for three tabs and pushes them to an IRankView. getRank stores page, tab
 * and mode, highlights the tab, then requests that page from API. On success it merges the rows
 * into that tab's own list and hands the list to the view; on failure it rolls curPage back.
 * loadMore and refreshData call getRank again with the stored tab. The constructor registers on
 * EventBus, so a successful login reloads the day tab.
 */
package cn.elretix.smartgym.ui.rank.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.RankListBean;
import cn.elretix.api.bean.RankingBean;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.login.LoginEvent;
import cn.elretix.smartgym.login.LoginModel;
import cn.elretix.smartgym.ui.rank.view.IRankView;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankPresenter {
    private IRankView view;
    // The last page asked for; none before the first request.
    private int curPage = 0;
    /**
     * Tab of the latest getRank call, 0 until the first; the success callback drops responses for
     * any other tab.
     */
    private int curType;
    private boolean isRefresh = true;
    /**
     * One growing list per tab: a refresh clears the matching list before appending, a load-more
     * only appends, and the same list object goes to freshRankList each time.
     */
    private List<RankingBean> monthBeanList = new ArrayList<>();
    private List<RankingBean> dayBeanList = new ArrayList<>();
    private List<RankingBean> wholeBeanList = new ArrayList<>();
    /**
     * The caller's own entry from the last accepted response; praiseSelf reads and updates it, so
     * it depends on a response having arrived first.
     */
    private MyInfoBean myInfo;

    public IRankView getView() {
        return view;
    }

    public RankPresenter(IRankView view) {
        this.view = view;
        // From here on, onLoginSuccess receives LoginEvent posts until
        // RankMvpFragment.onDestroyView unregisters this instance.
        EventBus.getDefault().register(this);
    }

    public Context getContext() {
        // Works only while the view is a support Fragment; getActivity returns null once it is
        // detached.
        return ((Fragment) getView()).getActivity();
    }

    // type: 0 = day, 1 = month, 2 = whole record
    public void getRank(int page, final int type, final boolean isRefresh) {
        // Captured before the fields change so the error callback can put curPage back.
        final int lastPage = this.curPage;
        final int lastType = this.curType;
        this.curPage = page;
        this.isRefresh = isRefresh;
        this.curType = type;
        // The tab is highlighted at once, before any response; a type outside 0 to 2 highlights
        // nothing but is still requested.
        if (type == 1) {
            getView().selectMonthRank();
        } else if (type == 0) {
            getView().selectDayRank();
        } else if (type == 2) {
            getView().selectWholeRank();
        }
        API.get()
           .rankList(page, type)
           .subscribe(new Consumer<BaseResult<RankListBean>>() {
               @Override
               public void accept(BaseResult<RankListBean> result)
                       throws Exception {
                   // isRefresh here is the final parameter, not the field, so each response keeps
                   // its own append or replace mode.
                   // The answer for a tab left meanwhile is dropped; the tab now selected has its own.
                   if (type != getCurType()) {
                       return;
                   }
                   RankListBean data = result.data;
                   // Stored even when null, whereas freshMyInfo below runs only for a non-null
                   // entry.
                   myInfo = data.myInfo;
                   getView().hideRefresh();
                   // Branches on the tab selected when the response arrives, which is the last
                   // type passed to getRank and this answer's own.
                   if (getCurType() == 1) {
                       if (data.myInfo != null) {
                           getView().freshMyInfo(data.myInfo, type);
                       }
                       // An absent or empty page shows noMore and leaves the list as it was.
                       // Example: a month refresh returning 20 rows leaves 20 in the list; a
                       // following page 2 with 20 rows makes 40.
                       if (data.monthRank != null && data.monthRank.size() > 0) {
                           if (isRefresh) {
                               monthBeanList.clear();
                           }
                           monthBeanList.addAll(data.monthRank);
                           getView().freshRankList(monthBeanList);
                       } else {
                           getView().noMore();
                       }
                   } else if (getCurType() == 0) {
                       if (data.myInfo != null) {
                           getView().freshMyInfo(data.myInfo, type);
                       }
                       if (data.dayRank != null && data.dayRank.size() > 0) {
                           if (isRefresh) {
                               dayBeanList.clear();
                           }
                           dayBeanList.addAll(data.dayRank);
                           getView().freshRankList(dayBeanList);

                       } else {
                           getView().noMore();
                       }
                   } else if (getCurType() == 2) {
                       if (data.myInfo != null) {
                           getView().freshMyInfo(data.myInfo, type);
                       }
                       if (data.recordRank != null && data.recordRank.size() > 0) {
                           if (isRefresh) {
                               wholeBeanList.clear();
                           }
                           wholeBeanList.addAll(data.recordRank);
                           getView().freshRankList(wholeBeanList);

                       } else {
                           getView().noMore();
                       }
                   }

               }
           }, new Consumer<Throwable>() {
               @Override
               public void accept(Throwable e) throws Exception {
                   // Undoes the loadMore increment so the next loadMore asks for the same page
                   // again. For example, page 3 fails, curPage returns to 2, and the next call
                   // requests 3. A failed refresh of the same tab leaves its list as it was, so
                   // its page stays.
                   if (isRefresh && type == lastType) {
                       curPage = lastPage;
                   } else {
                       // Covers load-more and a refresh on another tab. Example: on day page 3 the
                       // user taps month, curPage becomes 1, the request fails, curPage drops to
                       // 0, and the next loadMore asks month for page 1.
                       curPage--;
                   }
                   getView().hideRefresh();
                   getView().loadFailue();
               }
           });
    }

    private int getCurType() {
        return curType;
    }

    // 跳转登录
    public void login() {
        LoginModel.getInstance().login((Activity) getView().context());
    }

    public void loadMore() {
        // The pre-increment stores the page before it is requested: after page 2, curPage is
        // already 3 while page 3 is loading.
        getRank(++curPage,getCurType(),false);
    }

    public void refreshData() {
        getRank(1,getCurType(),true);
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which the view calls below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        if (event.login) {
            getView().loginSuccess();
            Logger.logd(GsonUtils.toJson(myInfo));
            // A successful login reloads the day tab from page 1, whatever tab was showing.
            getRank(1, 0, true);
        } else {
            getView().showNotLogin();
        }
    }


    public void praiseSelf() {
        // is_praise 1 means already praised: a toast is shown and no request is sent.
        if (myInfo.is_praise == 1) {
            ToastUtil.toastLong(SmartApp.getInstance(),"亲已经点过赞了哦");
            return;
        }
        API.get()
           .praiseUpdate(myInfo.id)
           .subscribe(result -> {
               // Updating the cached entry makes a second tap stop at the check above; a failed
               // request does nothing and leaves is_praise unchanged.
               myInfo.is_praise = 1;
               getView().praiseSelfSuccess();
           }, e -> {});

    }
}
