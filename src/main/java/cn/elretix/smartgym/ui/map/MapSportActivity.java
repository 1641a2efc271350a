/*
 * Shows a workout along a route on a Baidu map. The route JSON from the intent is split into
 * consecutive waypoint pairs. Each pair is searched as a walking route, one after another, and the
 * returned polyline points are appended to positions. When the last leg arrives, the route's total
 * distance divided by the point count gives a distance per point. Each device data update then
 * turns the device's distance into a point index where the user's avatar marker is redrawn, fills
 * a row of tiles keyed by DataType, and flips the start button between sending a start command and
 * saving the session.
 */
package cn.elretix.smartgym.ui.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MapLineResult;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.base.BaseSportActivity;
import cn.elretix.smartgym.constants.DataType;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.utils.WalkingRouteOverlay;
import cn.elretix.smartgym.widget.view.LoadingDialog;
import cn.elretix.smartgym.widget.view.MusicWindowManager;
import cn.elretix.smartgym.widget.view.SportDataView;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.BitmapUtil;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/MapSport")
public class MapSportActivity extends BaseSportActivity {

    /**
     * Tiles keyed by DataType constant; onDataChange updates them by key, and only some device
     * types get a SLOPE, DAMP or COUNT tile, hence its null checks.
     */
    private SparseArray<SportDataView> sportDataViews = new SparseArray<>();

    @BindView(R.id.lly_sport_data)
    LinearLayout llySportData;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.start)
    TextView tvStart;
    @BindView(R.id.control_ll)
    LinearLayout llControl;
    private RoutePlanSearch routePlanSearch;
    private BaiduMap baiduMap;
    private Bitmap userIcon;
    /**
     * The avatar marker now on the map; it is removed before a new one is added, so only one
     * shows.
     */
    private Overlay curOverlay;
    private MapLineResult.DataBean mapBean;
    /**
     * Route waypoints; each consecutive pair becomes one walking search, and the first and last
     * get start and end markers.
     */
    private List<MapLineResult.DataBean.ArrBean> searchList;
    /**
     * Start index of the leg being searched; startSearch bumps it on every call, so after
     * searching pair (0,1) it holds 1.
     */
    private int curSearchIndex;
    /**
     * Polyline points of every leg in search order; place and startPlace index into this list.
     */
    private List<LatLng> positions = new ArrayList<>();
    /**
     * Sum of the route's dis values, totalled before any search result arrives.
     */
    private float allDis;
    /**
     * allDis / positions.size(), set only once the last leg is in; while it is 0, move() does
     * nothing.
     */
    private float averageDis = 0f;
    private int place = 0;
    /**
     * Point offset from the "map_place" extra, read on the first icon load and added to the device
     * distance in move().
     */
    private int startPlace = 0;
    /**
     * True while the device reports speed above 0; decides what the start button does.
     */
    private boolean isStart = false;

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // routePlanSearch is created in initMap, which runs during initView.
        routePlanSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initMap must come first: initData adds markers to baiduMap and starts a search that
        // needs routePlanSearch and its listener.
        initMap();
        initData();
        BaseDevice device = BleManager.getInstance().getCurDevice();
        // With no current device the route still loads, but no tiles are built and the control
        // panel keeps its layout visibility.
        if (device == null) {
            return;
        }
        // The control panel is shown only for devices that accept control commands.
        if (device.controlAble()) {
            llControl.setVisibility(View.VISIBLE);
        } else {
            llControl.setVisibility(View.GONE);
        }
        // Tiles appear left to right in this order: TIME, one device-specific tile (if any), then
        // SPEED, CALORIE, PULSE and DISTANCE.
        List<SportData> datas = new ArrayList<>();
        datas.add(SportData.valueOf(DataType.TIME, "00:00"));

        if (device.getDeviceType() == DeviceInfoManager.PAOBUJI) {
            datas.add(SportData.valueOf(DataType.SLOPE, "0"));
        } else if (device.getDeviceType() == DeviceInfoManager.DANCHE || device.getDeviceType() == DeviceInfoManager.JIANSHENCHE || device.getDeviceType() == DeviceInfoManager.TUOYUANJI) {
            datas.add(SportData.valueOf(DataType.DAMP, "0"));
        } else if (device.getDeviceType() == DeviceInfoManager.HUACHUANJI) {
            datas.add(SportData.valueOf(DataType.COUNT, "0"));
        }

        datas.add(SportData.valueOf(DataType.SPEED, "0.0"));
        datas.add(SportData.valueOf(DataType.CALORIE, "0"));
        datas.add(SportData.valueOf(DataType.PULSE, "0"));
        datas.add(SportData.valueOf(DataType.DISTANCE, "0.0"));
        for (SportData data : datas) {
            SportDataView view = new SportDataView(this);
            // Width 0 with weight 1 gives every tile an equal share of the row.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setDataType(data.dataType);
            view.setTvDataValue(data.value);
            sportDataViews.put(data.dataType, view);
            llySportData.addView(view);
        }
    }


    private void initMap() {
        baiduMap = mapView.getMap();
        // 初始化搜索模块，注册事件监听
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);

    }

    private void initData() {
        // The route arrives as the JSON string extra "map_line"; if this yields null, nothing is
        // drawn or searched.
        mapBean = GsonUtils.fromJson(getIntent().getStringExtra("map_line"), MapLineResult.DataBean.class);
        if (mapBean != null) {
            titleBar.setLeftTitle(mapBean.getName());
            titleBar.setOnBackClickListener(view -> exit());
            searchList = this.mapBean.getArr();
            calculateDis(mapBean);
            drawStartAndEnd();
            // curSearchIndex is 0 here, so the first leg runs from waypoint 0 to 1; later legs are
            // chained from the search callback.
            startSearch(curSearchIndex, curSearchIndex + 1);
        }
    }

    /**
     * Receives the avatar, makes it round and 100x100, caches it in userIcon, and places it at
     * positions[place].
     */
    private SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            userIcon = BitmapUtil.zoomImage(BitmapUtil.toRoundBitmap(resource), 100d, 100d);
            //在地图上添加Marker，并显示
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(userIcon)).position(positions.get(place));
            curOverlay = baiduMap.addOverlay(markerOptions);
        }
    };

    private void loadUserIcon() {
        startPlace = getIntent().getIntExtra("map_place", 0);
        // The avatar URL comes from the logged-in user; the map shows the marker only after Glide
        // delivers the bitmap.
        Glide.with(this)
                .load(LoginUtils.getLoginUser().headurl)
                .asBitmap()
                .into(simpleTarget);
    }

    private void calculateDis(MapLineResult.DataBean mapBean) {
        // For example, dis values 300 and 200 give allDis 500.
        for (int dis : mapBean.getDis()) {
            allDis += dis;
        }
    }

    /**
     * Only walking searches are issued here, so the other route callbacks are left empty.
     */
    private OnGetRoutePlanResultListener onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // A null or failed result on any leg closes the screen through searchFail, discarding
            // the legs already drawn.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                searchFail();
                return;
            }
            if (result.getRouteLines().size() >= 1) {
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
                // Only the first returned route line is drawn and added to positions.
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                positions.addAll(overlay.getPostions());
                // With three waypoints: initData searches (0,1) and the index becomes 1; 1 < 2, so
                // (1,2) is searched and the index becomes 2; 2 < 2 is false, so this branch ends
                // the chain.
                if (curSearchIndex < searchList.size() - 1) {
                    startSearch(curSearchIndex, curSearchIndex + 1);
                } else {
                    // Example: allDis 500 over 250 points gives averageDis 2.0 per point.
                    averageDis = allDis / positions.size();
                    drawCurPosition();
                }
            } else {
                searchFail();
            }
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        public void onGetDrivingRouteResult(DrivingRouteResult result) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

    };

    @Override
    public void onBackPressed() {
        // exit() finishes the screen itself, after the upload when there is one to make.
        exit();
    }

    private void exit() {
        // A save is made only when the device has reported some distance; otherwise the screen
        // simply closes.
        if (getDevice() != null && getDevice().getHardwareData().curDistance > 0) {
            updateSportData();
        } else {
            finish();
        }
    }

    /**
     * 绘制起始点
     */
    private void drawStartAndEnd() {
        // The first and last waypoints get the start and end icons; zIndex 10 draws them over
        // overlays with a lower zIndex.
        LatLng latLngStart = new LatLng(searchList.get(0).getLat(), searchList.get(0).getLng());
        LatLng latLngEnd = new LatLng(searchList.get(searchList.size() - 1).getLat(), searchList.get(searchList.size() - 1).getLng());
        baiduMap.addOverlay(new MarkerOptions().position(latLngStart).icon(BitmapDescriptorFactory
                .fromAssetWithDpi("Icon_start.png"))
                .zIndex(10));
        baiduMap.addOverlay(new MarkerOptions().position(latLngEnd).icon(BitmapDescriptorFactory
                .fromAssetWithDpi("Icon_end.png"))
                .zIndex(10));
        // Centres on the end point at zoom 18 until zoomToSpan on each drawn leg moves the view.
        freshMapStatus(latLngEnd);
    }

    /**
     * 搜索
     */
    private void startSearch(int startInex, int endIndex) {
        LatLng latLngStart = new LatLng(searchList.get(startInex).getLat(), searchList.get(startInex).getLng());
        LatLng latLngEnd = new LatLng(searchList.get(endIndex).getLat(), searchList.get(endIndex).getLng());
        // The increment happens here, before the asynchronous result, so the callback compares the
        // updated index against the last waypoint.
        curSearchIndex++;
        // Asynchronous; the result comes back in onGetWalkingRouteResult.
        routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(latLngStart)).to(PlanNode.withLocation(latLngEnd)));
    }


    @Override
    public void onDataChange(BaseDevice device) {
        HardwareData hardwareData = device.getHardwareData();
        // The CALORIE, DISTANCE, PULSE, SPEED and TIME lookups expect initView to have found a
        // device and built those tiles.
        sportDataViews.get(DataType.CALORIE).setTvDataValue(toString(hardwareData.curCalorie));
        sportDataViews.get(DataType.DISTANCE).setTvDataValue(toString(hardwareData.curDistance));
        sportDataViews.get(DataType.PULSE).setTvDataValue(toString(hardwareData.curPulse));
        if (sportDataViews.get(DataType.SLOPE) != null) {
            sportDataViews.get(DataType.SLOPE).setTvDataValue(toString(hardwareData.curSlope));
        }
        if (sportDataViews.get(DataType.DAMP) != null) {
            sportDataViews.get(DataType.DAMP).setTvDataValue(toString(hardwareData.curDamp));
        }
        if (sportDataViews.get(DataType.COUNT) != null) {
            sportDataViews.get(DataType.COUNT).setTvDataValue(toString(hardwareData.curCount));
        }
        sportDataViews.get(DataType.SPEED).setTvDataValue(toString(hardwareData.curSpeed));
        sportDataViews.get(DataType.TIME).setTvDataValue(hardwareData.curTime);
        if (hardwareData.curSpeed > 0) {
            tvStart.setText("保存");
            isStart = true;
        } else {
            tvStart.setText("开始旅程");
            isStart = false;
        }
        // The distance is multiplied by 1000 before mapping it to a point, so 0.5 becomes 500.
        move(hardwareData.curDistance * 1000);
    }

    private String toString(Object obj) {
        return String.valueOf(obj);
    }

    private void drawCurPosition() {
        // Past the last point no marker is drawn, and place and startPlace are reset to 0.
        if (place < positions.size()) {
            if (curOverlay != null)
                curOverlay.remove();
            if (userIcon != null) {
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(userIcon)).position(positions.get(place));
                curOverlay = baiduMap.addOverlay(markerOptions);
            } else {
                // The first call with no icon starts the load; simpleTarget draws the marker once
                // the bitmap arrives.
                loadUserIcon();
            }
        } else {
            place = 0;
            startPlace = 0;
        }
    }

    /**
     * Example: averageDis 2.0, startPlace 10, curDistance 500 gives (500 + 20) / 2 = 260, so the
     * marker moves to point 260; it redraws only when the index changes.
     */
    public void move(float curDistance) {
        // Guards the division until every leg is loaded.
        if (averageDis == 0) {
            return;
        }
        int place = (int) ((curDistance + startPlace * averageDis) / averageDis);
        if (place != this.place) {
            this.place = place;
            drawCurPosition();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_map_sport;
    }

    @Override
    public boolean needStartBtn() {
        return true;
    }

    private void freshMapStatus(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void searchFail() {
        ToastUtil.toastLong(this, "抱歉，未找到结果");
        // Leaves the screen, since without a full route no position can be shown.
        finish();
    }


    private void updateSportData() {
        if (getDevice() == null) {
            // Only logged; no upload is made and the screen stays open.
            Logger.logd("设备连接已断开");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setHint(R.string.uploading_data);
        loadingDialog.show();
        HardwareData hardwareData = getDevice().getHardwareData();
        // Sends device id, elapsed time, distance, calorie, count (0 is sent as 1), the reached
        // point index and the route's line value.
        API.get().funMapAdd(getDevice().getDeviceId()
                , String.valueOf(hardwareData.intCurTime)
                , String.valueOf(hardwareData.curDistance)
                , String.valueOf(hardwareData.curCalorie)
                , String.valueOf(hardwareData.curCount == 0 ? 1 : hardwareData.curCount)
                , String.valueOf(place)
                , mapBean.getLine())
                .subscribe(new BaseActivity.BaseActivityObeserver<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        loadingDialog.dismiss();
                        // A code of 0 means the save succeeded; any other code shows the server
                        // message and keeps the screen open.
                        if (baseResult.code == 0) {
                            // The application context is used for the toast.
                            ToastUtil.toastLong(SmartApp.getInstance(), "保存成功");
                            goSportResult();
                        } else {
                            ToastUtil.toastLong(SmartApp.getInstance(), "保存失败" + baseResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed on both the success and the error path.
                        loadingDialog.dismiss();
                        ToastUtil.toastLong(SmartApp.getInstance(), "保存失败");
                    }
                });
    }

    @OnClick({R.id.start, R.id.control_ll, R.id.controller_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                // While the device is moving the button saves; otherwise it posts a START control
                // event on the default EventBus.
                if (isStart) {
                    updateSportData();
                } else {
                    EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.START));
                }
                break;
            case R.id.control_ll:
                getControlDialog().show();
                break;
            case R.id.controller_music:
                MusicWindowManager.getInstance().show(view);
                break;
        }
    }
}
