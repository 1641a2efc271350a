/*
 * Shows the user's diary entries as a list loaded from the API one page at a time. Each onStart
 * and each downward scroll near the end of the list call requestDailyInfoBean, which fetches the
 * current page and appends its entries to the list the adapter reads. isRefresh keeps requests
 * from overlapping. isEnd stops all further requests once the number of loaded entries reaches the
 * count the server reports.
 */
package cn.elretix.smartgym.ui.daily;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DiaryBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.ui.daily.adapter.DailyDetailAdapter;
import cn.elretix.smartgym.utils.LayoutManagerUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/MyDaily")
public class DailyActivity extends BaseActivity {

  @BindView(R.id.error_ll)
  LinearLayout errorLl;
  @BindView(R.id.diary_rv)
  RecyclerView diaryRv;
  private boolean isEnd = false;// 分页标志位
  private boolean isRefresh = false;// 防止多次请求
  /**
   * Shared with dailyAdapter and only ever appended to, so notifyDataSetChanged is enough for the
   * adapter to show new entries.
   */
  private List<DiaryBean.DataBean> data = new ArrayList<>();
  private DailyDetailAdapter dailyAdapter;
  /**
   * Page sent with the next request. It starts at 1 and advances only after a page that leaves the
   * list still short of the server count.
   */
  int page = 1;

  @Override
  protected void onStart() {
    super.onStart();
    requestDailyInfoBean();
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {

    LinearLayoutManager linearLayoutManager = LayoutManagerUtils.makeVertical(this);
    diaryRv.setLayoutManager(linearLayoutManager);
    dailyAdapter = new DailyDetailAdapter(this, data);
    diaryRv.setAdapter(dailyAdapter);
    diaryRv.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        // Applies to every row, the last one included, so there is a gap below the final entry
        // too.
        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dimen30);
      }
    });
    diaryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // near the end of the list while scrolling down: load the next page
        if (linearLayoutManager.findLastVisibleItemPosition() >=
            linearLayoutManager.getItemCount() - 2 && dy > 0) {
          // With 20 entries loaded, this fires once index 18 is visible (18 >= 20 - 2). The guard
          // in requestDailyInfoBean absorbs the repeated calls that arrive while a request is
          // running.
          requestDailyInfoBean();
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });

  }

  public void requestDailyInfoBean() {
    // Returning here also makes a call from onStart do nothing once every page has loaded.
    if (isEnd || isRefresh) {
      return;
    }
    isRefresh = true;
    API.get().diaryInfoAll(String.valueOf(page)).subscribe(
        new BaseActivityObeserver<BaseResult<DiaryBean>>() {
          @Override
          public void onSuccess(BaseResult<DiaryBean> dailyInfoBeanBaseResult) {
            // Cleared first, so an empty or zero-count answer lets later scrolls and starts ask again.
            isRefresh = false;
            if (dailyInfoBeanBaseResult.data == null || dailyInfoBeanBaseResult.data.getData() == null) {
              return;
            }
            DiaryBean dailyInfoBean = dailyInfoBeanBaseResult.data;
            if(dailyInfoBean.getCount()==0){
              return;
            }
            // Only the first inner list of the page's data is appended.
            data.addAll(dailyInfoBean.getData().get(0));
            dailyAdapter.notifyDataSetChanged();
            errorLl.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            // Example: with a count of 25 and ten entries per page, pages 1 and 2 leave 10 and 20
            // entries and advance the page. Page 3 brings the list to 25, which sets isEnd.
            if (data.size() >= dailyInfoBean.getCount()) {
              isEnd = true;
            } else {
              page++;
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // page is left unchanged, so the next trigger asks for the same page again.
            isRefresh = false;
          }
        }
    );
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_daily;
  }
}
