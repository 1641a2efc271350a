/*
 * Shows a three-column grid of badges from BadgeListGetter and marks each one earned or not
 * against the user's longest run of sport days. initView builds the list and the adapter once.
 * onStart then asks API.get().myBadge() for highest_days, counts the badges whose dayNum is at or
 * below it, and calls setBadgeNum, which stores the day count, updates the header and redraws the
 * grid. Until that reply arrives, sportDayNum is 0, so every badge with a dayNum above 0 shows its
 * unfinished image.
 */
package cn.elretix.smartgym.ui.badge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyBadgeBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.data.BadgeListGetter;
import cn.elretix.smartgym.data.BadgeListGetter.Badge;
import cn.elretix.smartgym.widget.view.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

@Route(path = "/ui/MyBadge")
public class BadgeListActivity extends BaseActivity {

    @BindView(R.id.has_tv)
    TextView hasTv;
    @BindView(R.id.badges_rv)
    RecyclerView badgesRv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private List<BadgeListGetter.Badge> data;
    private CommonAdapter<BadgeListGetter.Badge> commonAdapter;
    private double sportDayNum;

    public BadgeListActivity() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the count refreshes each time the screen comes back into view.
        API.get().myBadge()
                .subscribe(new BaseActivityObeserver<BaseResult<MyBadgeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<MyBadgeBean> myBadgeBeanBaseResult) {
                        MyBadgeBean data = myBadgeBeanBaseResult.data;
                        int badgenum = 0;
                        for (Badge badge : BadgeListActivity.this.data
                                ) {
                            // Example: with highest_days at 10 and badges for 3, 7 and 14 days,
                            // two badges are counted.
                            if (badge.dayNum <= data.highest_days)
                                badgenum++;
                        }
                        setBadgeNum(badgenum, data.highest_days);
                    }
                });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setLeftTitle(getString(R.string.wodehuizhang));
        //初始化数据
        BadgeListGetter badgeListGetter = new BadgeListGetter();
        data = badgeListGetter.getData();


        badgesRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        commonAdapter = new CommonAdapter<Badge>(this, R.layout.item_badgeslist, data) {
            @Override
            protected void convert(ViewHolder holder, Badge badge, int position) {
                // Uses the same rule as the count in onStart, so the images agree with the header:
                // a dayNum at or below sportDayNum gets the finished image.
                if (badge.dayNum <= sportDayNum) {
                    holder.setImageResource(R.id.iv_badge, badge.finishImgResId);
                } else
                    holder.setImageResource(R.id.iv_badge, badge.unfinishImgResId);
                holder.setText(R.id.day_tv, getString(R.string.continuous) + badge.dayNum + getString(R.string.day));

            }
        };
        badgesRv.setAdapter(commonAdapter);

    }

    public void setBadgeNum(int n, int highDayNum) {
        // Stored before notifyDataSetChanged so that convert sees the new value when the rows
        // rebind.
        sportDayNum = highDayNum;
        // The header reads as the received string, then the number n, then the badges string.
        hasTv.setText(getString(R.string.received).concat(String.valueOf(n)).concat(getString(R.string.badges)));
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge_list;
    }
}
