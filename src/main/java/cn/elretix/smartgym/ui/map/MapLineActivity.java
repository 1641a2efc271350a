/*
 * Shows one map route, passed in as JSON under the "map_line" extra: its picture, converted
 * distance, popularity and name, plus a ranking for that route fetched from the server. initView
 * parses the extra, fills the header and requests the ranking by the route's line. On success, the
 * current user's entry fills the own-row views and stores their place, and the list goes to
 * MapRankAdapter. Unless DeviceChecker reports the device unusable, the start button opens the map
 * sport route with that stored place and the same JSON string unchanged.
 */
package cn.elretix.smartgym.ui.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MapLineRankResult;
import cn.elretix.api.bean.MapLineResult;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.ui.map.adapter.MapRankAdapter;
import cn.elretix.smartgym.utils.DeviceChecker;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.utils.MapDisUtils;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.GlideLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

@Route(path = "/ui/MapLine")
public class MapLineActivity extends BaseActivity {
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_map_name)
    TextView tvMapName;
    @BindView(R.id.tv_map_info)
    TextView tvMapInfo;
    @BindView(R.id.fl_map_item)
    FrameLayout flMapItem;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.calorie_tv)
    TextView calorieTv;
    @BindView(R.id.cal_ll)
    LinearLayout calLl;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.item_bg)
    ImageView itemBg;

    private MapRankAdapter mapRankAdapter;
    private String mapLineJson;
    private int place;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The adapter starts with null data and is filled by freshRank once the rank request
        // returns.
        mapRankAdapter = new MapRankAdapter(this, null);
        rvRank.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvRank.setAdapter(mapRankAdapter);
        // The raw JSON is kept in a field, not only parsed, so it can be forwarded unchanged to
        // the sport screen.
        mapLineJson = getIntent().getStringExtra("map_line");
        MapLineResult.DataBean mapLineBean = GsonUtils.fromJson(mapLineJson, MapLineResult.DataBean.class);
        itemBg.setBackgroundColor(getResources().getColor(R.color.color_title_line));
        // If parsing yields null, the header keeps its layout text and no rank request is made.
        if (mapLineBean != null) {
            // The label is the converted distance, the gongli string, two spaces, the popularity
            // and 人气; for example, 3.5f and 120 give "3.5", the unit, "  120人气".
            float dis = MapDisUtils.getDis(mapLineBean.getDis());
            tvMapInfo.setText(
                    String.valueOf(dis)
                            .concat(getString(R.string.gongli))
                            .concat("  ")
                            .concat(String.valueOf(mapLineBean.getPop()))
                            .concat("人气"));
            tvMapName.setText(mapLineBean.getName());
            titleBar.setLeftTitle(mapLineBean.getName());
            // The value from getSrc is appended to a fixed base address, so it must be a path
            // relative to that folder.
            GlideLoader.loadImg(SmartApp.getInstance(),
                    "https://cdn.fitness.example/capacity/public/images/atlas/" + mapLineBean.getSrc(), ivMap);
            // Only onSuccess is overridden, so failures are left to BaseActivityObeserver.
            API.get().getMapLineRank(mapLineBean.getLine(), 1)
                    .subscribe(new BaseActivityObeserver<BaseResult<MapLineRankResult>>() {

                        @Override
                        public void onSuccess(BaseResult<MapLineRankResult> mapLineRankResultBaseResult) {
                            // The own entry is filled before the list; the place it stores is what
                            // the start button passes on, so starting before this returns sends
                            // place 0.
                            freshMyInfo(mapLineRankResultBaseResult.data.getMyinfo());

                            freshRank(mapLineRankResultBaseResult.data.getList());
                        }
                    });


        }
    }


    private void freshRank(List<MapLineRankResult.ListBean> list) {
        mapRankAdapter.setDataList(list);
    }

    /**
     * Rank and calories are shown as plain numbers via String.valueOf, and the head image is
     * loaded as a circle.
     */
    private void freshMyInfo(MapLineRankResult.MyinfoBean myinfoBean) {
        nameTv.setText(myinfoBean.getNickname());
        numberTv.setText(String.valueOf(myinfoBean.getRank()));
        calorieTv.setText(String.valueOf(myinfoBean.getCal()));
        place = myinfoBean.getPlace();
        GlideLoader.loadCircleImg(SmartApp.getInstance(), myinfoBean.getHeadurl(), headIv);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_line;
    }

    /**
     * Returns silently when DeviceChecker reports the device unusable, so no navigation happens.
     */
    @OnClick(R.id.start)
    public void onViewClicked() {
        if (DeviceChecker.isDeviceUnUseful()) {
            return;
        }
        ARouter
                .getInstance()
                .build("/ui/MapSport")
                .withInt("map_place", place)
                .withString("map_line", mapLineJson)
                .navigation();
    }
}
