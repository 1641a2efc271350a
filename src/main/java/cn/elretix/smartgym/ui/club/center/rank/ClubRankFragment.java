/*
 * Keeps a live ranking of club members built from incoming ChartBean reports, keyed by unionID. A
 * member's first report creates a User, with its avatar loaded asynchronously, for the circle run
 * view and a list entry. Every report then updates that member's stored bean with parsed distance,
 * calories and step count. The list is re-sorted after each report: by distance when the connected
 * BLE device is one of six types, and by calories otherwise. chartBeans, chartMap and userHashMap
 * track the same members and are emptied together by clean. initView must run before onEvent,
 * because it sets the type used to parse report data.
 */
package cn.elretix.smartgym.ui.club.center.rank;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.elretix.api.bean.ChartBean;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.entities.ClubDeviceEntities;
import cn.elretix.smartgym.ui.club.adapter.ClubRankAdapter;
import cn.elretix.smartgym.ui.club.base.BaseClubFragment;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.widget.view.CircleRunView;
import cn.elretix.smartgym.widget.view.User;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.BitmapUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ClubRankFragment extends BaseClubFragment {
    private ClubRankAdapter rankAdapter;
    /**
     * Handed to the adapter in initView; every change is followed by notifyDataSetChanged.
     */
    private List<ChartBean> chartBeans = new ArrayList<>();
    private HashMap<String, User> userHashMap = new HashMap<>();
    /**
     * Holds the first bean received for each unionID; later reports update that bean instead of
     * being stored themselves.
     */
    private HashMap<String, ChartBean> chartMap = new HashMap<>();
    private DisComparator disComparator = new DisComparator();
    private CalComparator calComparator = new CalComparator();

    @BindView(R.id.run_view)
    CircleRunView runView;
    @BindView(R.id.rv_club_rank)
    RecyclerView rvClubRank;
    @BindView(R.id.fl_run_view)
    FrameLayout flRunView;

    @Override
    public void initView() {
        // Visibility is decided once here, while onEvent checks needRankView again on every
        // report.
        flRunView.setVisibility(needRankView() ? View.VISIBLE : View.GONE);

        dataType = new TypeToken<ClubDeviceEntities>() {
        }.getType();

        rvClubRank.setLayoutManager(LayoutManagerUtils.makeVertical(getContext()));
        rankAdapter = new ClubRankAdapter(getContext(), chartBeans);
        rvClubRank.setAdapter(rankAdapter);
    }

    /**
     * The icon is set only when the image is ready: it is made round and then scaled to 100 by
     * 100. Until then the user has no icon.
     */
    private void loadHeadBitmap(String headurl, User user) {
        Glide.with(this)
                .load(headurl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        user.userIcon = BitmapUtil.zoomImage(BitmapUtil.toRoundBitmap(resource), 100, 100);
                    }
                });
    }


    /**
     * chartMap must be cleared along with the list, so that a member's next report counts as a
     * first report again.
     */
    public void clean() {
        chartBeans.clear();
        chartMap.clear();
        rankAdapter.notifyDataSetChanged();
        userHashMap.clear();
        runView.clean();
    }

    private Type dataType;

    @Override
    public void onEvent(ChartBean chartBean) {
        super.onEvent(chartBean);
        Logger.logd("chartBean:" + GsonUtils.toJson(chartBean));
        // A member's first report adds the member; every report, the first too, is then parsed.
        if (!chartMap.containsKey(chartBean.unionID)) {  //用户第一次上报数据
            User user = new User();
            loadHeadBitmap(chartBean.headurl, user);
            chartMap.put(chartBean.unionID, chartBean);
            userHashMap.put(chartBean.unionID, user);
            chartBeans.add(chartBean);
            runView.addUser(user);
        }
        {//用户每次上报数据
            // After the first report, the incoming bean is used only for its data.
            ChartBean bean = chartMap.get(chartBean.unionID);
            User user = userHashMap.get(bean.unionID);
            bean.data = chartBean.data;
            // If parsing yields null, the member keeps the figures from earlier reports.
            ClubDeviceEntities entities = GsonUtils.fromJson(bean.data, dataType);
            if (entities != null) {
                // Distance is scaled by 1000 for the run view, so "2.5" becomes 2500.0. parseFloat
                // throws on a null or non-numeric value.
                user.distance = Float.parseFloat(entities.getDis()) * 1000;
                bean.dis = entities.getDis();
                bean.cal = entities.getCal();
                bean.count = entities.getStep();
            }
        }
        if (needRankView()) {
            // Redraws the run view so it picks up the updated User distances.
            runView.postInvalidate();
            Collections.sort(chartBeans, disComparator);
        }else{
            Collections.sort(chartBeans, calComparator);
        }
        rankAdapter.notifyDataSetChanged();
    }


    /**
     * True only when a current device exists and its type is one of the six listed constants.
     */
    private boolean needRankView() {
        BaseDevice curDevice = BleManager.getInstance().getCurDevice();
        return curDevice != null &&
                (curDevice.getDeviceType() == DeviceInfoManager.DANCHE
                        || curDevice.getDeviceType() == DeviceInfoManager.PAOBUJI
                        || curDevice.getDeviceType() == DeviceInfoManager.JIANSHENCHE
                        || curDevice.getDeviceType() == DeviceInfoManager.ZOUBUJI
                        || curDevice.getDeviceType() == DeviceInfoManager.HUACHUANJI
                        || curDevice.getDeviceType() == DeviceInfoManager.TUOYUANJI);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_rank;
    }

    class DisComparator implements Comparator<ChartBean> {

        @Override
        public int compare(ChartBean o1, ChartBean o2) {
            // Comparing o2 to o1 gives descending order. A member with only a first report has
            // no figures yet and counts as 0.
            return Float.compare(o2.dis == null ? 0 : Float.valueOf(o2.dis), o1.dis == null ? 0 : Float.valueOf(o1.dis));
        }
    }

    /**
     * Calorie ranking, highest first: beans with cal "120" and "80" give Float.compare(120, 80) >
     * 0 for (80, 120), so 120 sorts first.
     */
    class CalComparator implements Comparator<ChartBean> {
        @Override
        public int compare(ChartBean o1, ChartBean o2) {
            return Float.compare(o2.cal == null ? 0 : Float.valueOf(o2.cal), o1.cal == null ? 0 : Float.valueOf(o1.cal));
        }
    }
}
