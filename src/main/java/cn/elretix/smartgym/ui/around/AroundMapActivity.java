/*
 * Runs a virtual outdoor route for a fitness session: a walking route is planned on a Baidu map
 * between a start and an end point, and the distance the exercise device reports moves the user's
 * avatar marker along the route's waypoints. After initView, getAroundRoute draws every saved
 * route, then uses the last one to resume it, to continue from its end, or to fall back to the
 * current location. Map taps are reverse-geocoded into routeGeoListener, which fills whichever
 * field `choose` marks and starts a walking search once both fields hold text. onDataChange
 * refreshes the data tiles, calls move, and registers the route with the server once the device
 * reports it is running. `state`, `id`, `oldPlace`, `curPlace` and the two end points are shared
 * by all of these callbacks, and onRouteEnd turns the finished route's end into the next start.
 */
package cn.elretix.smartgym.ui.around;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.TravelRouteBean;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseSportActivity;
import cn.elretix.smartgym.constants.DataType;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.view.DailyDialog;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.smartgym.widget.view.MusicWindowManager;
import cn.elretix.smartgym.widget.view.SportDataView;
import cn.elretix.smartgym.widget.view.StartBtnManager;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.img.BitmapUtil;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is opened through ARouter by this path, not by class name.
 */
@Route(path = "/ui/AroundSport")
public class AroundMapActivity extends BaseSportActivity {

    /**
     * `state` decides which map taps routeGeoListener honours: RUNNING and LAST ignore them,
     * STOPING only shows a toast, and NEW or FINISH let a point be picked. Because an int field
     * starts at 0, which equals STATE_RUNNING, taps are ignored until getAroundRoute's answer sets
     * the state.
     */
    private static final int STATE_RUNNING = 0;
    private static final int STATE_FINISH = 1;
    private static final int STATE_NEW = 2;
    private static final int STATE_LAST = 3;
    private static final int STATE_STOPING = 4;
    /**
     * `choose` holds one of these two values and tells routeGeoListener whether a tapped point
     * becomes the start or the end.
     */
    private static final int CHOOSE_START = 1;
    private static final int CHOOSE_END = 2;
    private int state;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.diary_ll)
    LinearLayout diaryLl;
    @BindView(R.id.music_ll)
    LinearLayout musicLl;
    @BindView(R.id.control_ll)
    LinearLayout controlLl;
    @BindView(R.id.exit_ll)
    LinearLayout exitLl;
    @BindView(R.id.lly_sport_data)
    LinearLayout llySportData;
    MapView mapMv;
    @BindView(R.id.start_et)
    TextView startEt;
    @BindView(R.id.end_et)
    TextView endEt;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;

    private BaiduMap baiduMap;
    /**
     * The user avatar marker. drawUserIcon removes it and adds a new one, so at most one is shown.
     */
    private Overlay overlay;
    /**
     * Waypoints of the active route, with every step's points joined in step order. A "place" is
     * an index into this list.
     */
    private List<LatLng> positions = new ArrayList<>();
    /**
     * Tiles keyed by DataType. Only the types that initSportData added for the current device
     * exist, so SLOPE, DAMP or COUNT may return null.
     */
    private SparseArray<SportDataView> sportDataViews = new SparseArray<>();
    /**
     * Plans the active route only. Its answers go to routePlanResultListener, and onDestroy
     * releases it.
     */
    private RoutePlanSearch rps;
    private LatLng startLatLng;
    private DailyDialog dailyDialog;
    private int choose;
    /**
     * The full planned-route polyline. drawLine replaces it, so one full line is shown at a time.
     */
    private Overlay currentOverlay;
    private LatLng endLatLng;
    private Overlay startIcon;
    private Overlay endIcon;
    /**
     * Whole metres per waypoint, from total step distance divided by waypoint count. It stays 0
     * until a route is planned, and move does nothing while it is 0.
     */
    private int averageDis;//点与点之间的平均距离
    /**
     * Waypoint index reached in an earlier session, read from the last route's place. move adds it
     * to this session's distance.
     */
    private int oldPlace = 0;
    /**
     * Waypoint index where the marker sits. onRouteEnd sets it to -1.
     */
    private int curPlace = 0;
    /**
     * Server id of the route being walked. The uploads send it, and addRoute only registers a new
     * route while it is 0.
     */
    private int id;
    /**
     * Round avatar scaled to 100x100. It stays null until Glide delivers it, and until then
     * drawUserIcon uses the launcher icon.
     */
    private Bitmap bitmap = null;
    private LocationClient locationClient;

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to receive the activity's resume, pause and destroy calls to
        // manage its rendering.
        mapMv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapMv.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the interceptor on the singleton, because the lambda refers to this activity
        // through endLatLng.
        StartBtnManager.getInstance().setInterceptor(null);
        mapMv.onDestroy();
        rps.destroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        if (dailyDialog != null) {
            dailyDialog.destory();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the exit dialog so the session data is uploaded before finishing.
        showExitDialog();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getAroundRoute comes last because its callbacks draw on baiduMap and write to
        // dailyDialog, so the map and dialog must already exist.
        initSportData();
        initMap();
        initDialog();
        // The avatar loads asynchronously. A marker drawn before it arrives keeps the fallback
        // icon until drawUserIcon runs again.
        loadIconBitmap(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Cropped round first, then scaled to 100x100 for the marker.
                bitmap = BitmapUtil.zoomImage(BitmapUtil.toRoundBitmap(resource), 100, 100);
            }
        });
        getAroundRoute();
    }

    private void initDialog() {
        dailyDialog = new DailyDialog(this);
        titleBar.setOnBackClickListener(v -> showExitDialog());
        // Returning true blocks the start. It is blocked when there is no device, or when a
        // PAOBUJI device has no end point chosen. Other device types may start without a route.
        StartBtnManager.getInstance().setInterceptor(() -> {
            BaseDevice device = BleManager.getInstance().getCurDevice();
            if (device == null) {
                return true;
            }
            if (device.getDeviceType() == DeviceInfoManager.PAOBUJI && endLatLng == null) {
                ToastUtil.toastLong(SmartApp.getInstance(), "请选择线路后再开始");
                return true;
            }
            return false;
        });
    }

    private void initMap() {
        mapMv = findViewById(R.id.map_mv);
        baiduMap = mapMv.getMap();
        // Every map tap is sent to reverse geocoding through this listener.
        baiduMap.setOnMapClickListener(listener);
        rps = RoutePlanSearch.newInstance();
        // The active route's search answers are handled by routePlanResultListener, which rebuilds
        // `positions`.
        rps.setOnGetRoutePlanResultListener(routePlanResultListener);
    }

    private void initSportData() {
        BaseDevice device = BleManager.getInstance().getCurDevice();
        // With no current device, no tiles are created.
        if (device == null) {
            return;
        }
        List<SportData> dataList = new ArrayList<>();
        // The list order is the tile order, left to right: time, at most one device-specific tile,
        // then speed, calorie, pulse and distance. Device types outside these branches get no
        // middle tile.
        dataList.add(SportData.valueOf(DataType.TIME, "00:00"));
        if (device.getDeviceType() == DeviceInfoManager.PAOBUJI) {
            dataList.add(SportData.valueOf(DataType.SLOPE, 0 + ""));
        } else if (device.getDeviceType() == DeviceInfoManager.DANCHE || device.getDeviceType() == DeviceInfoManager.JIANSHENCHE || device.getDeviceType() == DeviceInfoManager.TUOYUANJI) {
            dataList.add(SportData.valueOf(DataType.DAMP, 0 + ""));
        } else if (device.getDeviceType() == DeviceInfoManager.HUACHUANJI) {
            dataList.add(SportData.valueOf(DataType.COUNT, 0 + ""));
        }
        dataList.add(SportData.valueOf(DataType.SPEED, 0.0f + ""));
        dataList.add(SportData.valueOf(DataType.CALORIE, 0 + ""));
        dataList.add(SportData.valueOf(DataType.PULSE, 0 + ""));
        dataList.add(SportData.valueOf(DataType.DISTANCE, 0.0f + ""));

        for (SportData data : dataList) {
            SportDataView dataView = new SportDataView(this);
            // A width of 0 with weight 1 makes every tile take an equal share of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            dataView.setLayoutParams(layoutParams);
            dataView.setDataType(data.dataType);
            dataView.setTvDataValue(data.value);
            // Keyed by type so onDataChange can find each tile and can test whether the optional
            // ones exist.
            sportDataViews.put(data.dataType, dataView);
            llySportData.addView(dataView);
        }
    }

    /**
     * Converts total distance into a waypoint index by rounding up to whole gaps of averageDis.
     * Example: averageDis 20, oldPlace 5, curDistance 45 gives 145; 145 / 20 = 7 with remainder 5,
     * so place is 8.
     */
    public void move(float curDistance) {
        if (averageDis == 0) {
            return;
        }
        // Adding the earlier progress makes a resumed route continue from the waypoint reached
        // before.
        curDistance = curDistance + (oldPlace * averageDis);
        //总共走了几步
        int place = (int) (curDistance / averageDis);
        // The float remainder is truncated to int, so a leftover under one unit does not round up.
        // With 140.5, the remainder becomes 0 and place stays 7.
        int remainder = (int) (curDistance % averageDis);
        if (remainder > 0) {
            place += 1;
        }

        // onDataChange calls this on every report, so drawing only happens when the waypoint index
        // changes.
        if (place == curPlace) {
            return;
        }
        curPlace = place;
        // An index inside the route moves the marker there. Anything past the end is clamped to
        // the last waypoint and finishes the route.
        if (curPlace < positions.size()) {
            drawWalkLine();
            drawUserIcon(positions.get(curPlace));
        } else {
            curPlace = positions.size() - 1;
            drawWalkLine();
            onRouteEnd();
        }
    }


    /**
     * Order matters here. curPlace is set to -1 before uploadCurrentPlace, so the server receives
     * -1 for a finished route, and getAroundRoute's `place >= 0` test later sends such a route to
     * its else branch. Clearing id afterwards lets addRoute register the next route.
     */
    private void onRouteEnd() {
        //路线走完了
        oldPlace = 0;
        curPlace = -1;
        uploadCurrentPlace();
        id = 0;
        // The next map tap chooses a new end, because the old end becomes the start below.
        changeChoose(CHOOSE_END);
        if (getDevice() != null && getDevice().getDeviceType() == DeviceInfoManager.PAOBUJI) {
            ToastUtil.toastLong(this, "路线完成，正在停止跑步机");
            // STOPING makes routeGeoListener reject taps, and it keeps a "01" report from
            // non-FitnessDevice devices from setting RUNNING again.
            state = STATE_STOPING;
            EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
        }
        ToastUtil.toastLong(this, getString(R.string.travel_success));
        // The old end becomes the new start. Once endLatLng is null, onDataChange stops calling
        // move and addRoute returns early.
        startLatLng = endLatLng;
        endLatLng = null;
        endIcon.remove();
        drawStartIcon(startLatLng);
        // Copying the end text to the start field and clearing the end field means
        // routeGeoListener waits for a new end before planning again.
        startEt.setText(endEt.getText());
        endEt.setText("");


    }

    @Override
    public void onDataChange(BaseDevice device) {
        HardwareData data = device.getHardwareData();
        // CALORIE, DISTANCE, PULSE, SPEED and TIME tiles are created for every device, so they are
        // read here without a null check.
        sportDataViews.get(DataType.CALORIE).setTvDataValue(toString(data.curCalorie));
        sportDataViews.get(DataType.DISTANCE).setTvDataValue(toString(data.curDistance));
        sportDataViews.get(DataType.PULSE).setTvDataValue(toString(data.curPulse));
        if (sportDataViews.get(DataType.SLOPE) != null) {
            sportDataViews.get(DataType.SLOPE).setTvDataValue(toString(data.curSlope));
        }

        if (sportDataViews.get(DataType.DAMP) != null) {
            sportDataViews.get(DataType.DAMP).setTvDataValue(toString(data.curDamp));
        }

        if (sportDataViews.get(DataType.COUNT) != null) {
            sportDataViews.get(DataType.COUNT).setTvDataValue(toString(data.curCount));
        }

        sportDataViews.get(DataType.SPEED).setTvDataValue(toString(data.curSpeed));
        sportDataViews.get(DataType.TIME).setTvDataValue(data.curTime);
        // The route only advances once both end points are set. The reported distance is
        // multiplied by 1000 before move compares it with averageDis.
        if ((startLatLng != null && endLatLng != null)) {
            move(data.curDistance * 1000);
        }
        // Two status-code families are read. FitnessDevice codes are only checked for PAOBUJI
        // devices, and other devices use "01" and "06". Each running report calls addRoute, which
        // registers the route only once.
        if (device instanceof FitnessDevice) {
            if (device.getDeviceType() == DeviceInfoManager.PAOBUJI) {
                if ("f3".equals(data.curModel)) {
                    //正常运行
                    state = STATE_RUNNING;
                    addRoute();
                } else if ("f4".equals(data.curModel)) {
                    //停止运行
                    state = STATE_FINISH;
                }
            }

        } else {
            if ("01".equals(data.curModel) && state != STATE_STOPING) {
                //正常运行
                state = STATE_RUNNING;
                addRoute();
            } else if ("06".equals(data.curModel)) {
                //停止运行
                state = STATE_FINISH;
            }
        }
    }

    /**
     * String.valueOf on the boxed value, so a null gives "null".
     */
    private String toString(Object object) {
        return String.valueOf(object);
    }


    private void loadIconBitmap(SimpleTarget<Bitmap> target) {
        // Glide.with(this) ties the load to this activity's lifecycle. The avatar URL comes from
        // the logged-in user.
        Glide.with(this).load(LoginUtils.getLoginUser().headurl).asBitmap().into(target);
    }

    /**
     * Also stores the point as startLatLng, and removes the old marker so only one start marker
     * exists.
     */
    private void drawStartIcon(LatLng latLng) {
        startLatLng = latLng;
        if (startIcon != null) {
            startIcon.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.starticon));
        markerOptions.position(latLng);//marker坐标位置
        startIcon = baiduMap.addOverlay(markerOptions);
    }

    /**
     * Like drawStartIcon, but for the end marker and endLatLng.
     */
    private void drawEndIcon(LatLng latLng) {
        endLatLng = latLng;
        if (endIcon != null) {
            endIcon.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.endicon));
        markerOptions.position(latLng);//marker坐标位置
        endIcon = baiduMap.addOverlay(markerOptions);
    }

    /**
     * Draws every waypoint in the button color, replacing the previous full line.
     */
    private void drawLine() {
        PolylineOptions polylineOptions = new PolylineOptions().
                color(getResources().getColor(R.color.button)).width(10).points(positions);
        if (currentOverlay != null) {
            currentOverlay.remove();
        }
        currentOverlay = baiduMap.addOverlay(polylineOptions);
    }

    /**
     * Draws waypoints 0 through curPlace inclusive in the progress color on top of the full line.
     * Each call adds a new overlay without keeping a reference to it.
     */
    private void drawWalkLine() {
        List<LatLng> latLngs = positions.subList(0, curPlace + 1);
        PolylineOptions polylineOptions = new PolylineOptions().
                color(getResources().getColor(R.color.progress)).width(10).points(latLngs);
        baiduMap.addOverlay(polylineOptions);
    }

    private void drawUserIcon(LatLng latLng) {
        // A reverse-geocode result can carry no location. In that case nothing is drawn and the
        // user is told to restart.
        if (latLng == null) {
            ToastUtil.toastLong(SmartApp.getInstance(), "获取位置失败，请退出重试");
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        if (bitmap != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher));
        }
        markerOptions.position(latLng);//marker坐标位置
        // The old marker is removed so the avatar appears at a single position.
        if (overlay != null) {
            overlay.remove();
        }
        overlay = baiduMap.addOverlay(markerOptions);
        // Recentres the map on the marker each time it moves.
        freshMap(latLng);
    }

    private void freshMap(LatLng latLng) {
        // The zoom level is fixed at 18 and the map centres on the given point.
        MapStatusUpdate mapstatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
        baiduMap.setMapStatus(mapstatusUpdate);
    }

    private BaiduMap.OnMapClickListener listener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A new GeoCoder is created for every tap. The returned address and snapped location
            // drive routeGeoListener.
            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(routeGeoListener);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // POI taps are not handled here.
            return false;
        }
    };

    /**
     * Used when there is no last route or when fetching it fails. The client runs with default
     * options, and any earlier run is stopped before it starts again.
     */
    private void getCurrentLocation() {

        locationClient = new LocationClient(this);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClient.setLocOption(locationClientOption);
        locationClient.registerLocationListener(locationListener);//注册定位监听
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.start();
        locationClient.requestLocation();
        locationClient.requestNotifyLocation();
    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result == null) {
                        locationFail();
                        return;
                    }
                    drawUserIcon(result.getLocation());
                    startEt.setText(result.getAddress());
                    // startLatLng uses the geocoder's location, not the raw fix coordinates.
                    startLatLng = result.getLocation();
                    if (result.getAddressDetail() != null) {
                        dailyDialog.setCity(result.getAddressDetail().city);
                    }
                }
            });
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));
        }
    };


    /**
     * Both end points must be set. The answer arrives asynchronously in routePlanResultListener.
     */
    private void walkingSearch() {
        PlanNode startNode = PlanNode.withLocation(startLatLng);
        PlanNode desNode = PlanNode.withLocation(endLatLng);

        rps.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(desNode));
    }

    private OnGetRoutePlanResultListener routePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            // A missing result, an empty route list or any error code counts as a planning failure
            // and leaves the previous route in place.
            if (walkingRouteResult == null
                    || walkingRouteResult.getRouteLines() == null
                    || walkingRouteResult.getRouteLines().size() == 0
                    || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                poiFail();
                return;
            }
            // Clearing here makes the new route replace the old one instead of being appended to
            // it.
            positions.clear();
            int distance = 0;
            List<WalkingRouteLine> routeLines = walkingRouteResult.getRouteLines();
            if (routeLines == null || routeLines.size() <= 0) {
                poiFail();
                return;
            }
            // Only the first suggested route line is used.
            List<WalkingRouteLine.WalkingStep> allStep = routeLines.get(0).getAllStep();
            if (allStep == null || allStep.size() <= 0) {
                // A route with no steps returns without a message, after positions has already
                // been cleared.
                return;
            }
            for (WalkingRouteLine.WalkingStep step : allStep) {
                List<LatLng> stepPositions = step.getWayPoints();
                distance += step.getDistance();
                positions.addAll(stepPositions);
            }
            drawLine();
            Logger.logd("路线总距离" + distance);
            // Integer division of total distance by the number of points, not gaps. For example,
            // 1000 over 48 points gives 20 (truncated from 20.83). The last planned route sets
            // this value.
            averageDis = distance / positions.size();
            // A resumed route places the avatar at the previously reached waypoint. A new route
            // places it at the first point.
            drawUserIcon(oldPlace > 0 ? positions.get(oldPlace) : positions.get(0));
            // These calls also reset startLatLng and endLatLng to the route's first and last
            // waypoints, the points the map snapped to.
            drawStartIcon(positions.get(0));
            drawEndIcon(positions.get(positions.size() - 1));
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    /**
     * Used when resuming or continuing a saved route. It fills the start text and the diary city
     * only if address details come back.
     */
    private OnGetGeoCoderResultListener getStartGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.getAddressDetail() != null) {
                dailyDialog.setCity(result.getAddressDetail().city);
                startEt.setText(result.getAddress());
            }
        }
    };

    /**
     * Used when resuming a saved route to show the end address.
     */
    private OnGetGeoCoderResultListener getEndGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            endEt.setText(result.getAddress());

        }
    };

    private OnGetGeoCoderResultListener routeGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Failed lookups stop here, before state or choose are checked.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                poiFail();
                return;
            }
            // The state checks run before any field changes, so a tap made while running, resuming
            // or stopping leaves both points unchanged.
            if (state == STATE_RUNNING) {
                return;
            } else if (state == STATE_LAST) {
                return;
            } else if (state == STATE_STOPING) {
                ToastUtil.toastLong(SmartApp.getInstance(), "正在停止跑步机");
                return;
            }
            // The start gets a marker right away. The end only gets its marker when the planned
            // route comes back.
            if (choose == CHOOSE_START) {
                startEt.setText(result.getAddress());
                startLatLng = result.getLocation();
                drawStartIcon(startLatLng);
            } else if (choose == CHOOSE_END) {
                endEt.setText(result.getAddress());
                endLatLng = result.getLocation();

                // The address text is set before this check, so the end field may show text while
                // endLatLng is still null.
                if (endLatLng == null) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "无法获取当前选择的位置，请重新选择");
                    return;
                }
            }
            // Planning starts only when both fields hold text. Both fields are then disabled, so
            // they take no further clicks.
            if (!TextUtils.isEmpty(startEt.getText()) && !TextUtils.isEmpty(endEt.getText())) {
                walkingSearch();
                startEt.setEnabled(false);
                endEt.setEnabled(false);
            }
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }
    };

    @Override
    public boolean needStartBtn() {
        return true;
    }

    private void getAroundRoute() {
        // Fetches every saved route and draws each one, then always chains to the last-route
        // request, even when the first answer's code is not 0. Coordinates are stored with Y as
        // latitude and X as longitude.
        API.get().travelRouteAll().flatMap(bean -> {
            if (bean.code == 0) {
                for (TravelRouteBean travelRouteBean : bean.data) {
                    // A null entry or one with startX equal to 0 is treated as having no location
                    // and is skipped.
                    if (travelRouteBean == null || travelRouteBean.startX == 0) {
                        continue;
                    }
                    LatLng start = new LatLng(travelRouteBean.startY, travelRouteBean.startX);
                    LatLng end = new LatLng(travelRouteBean.endY, travelRouteBean.endX);
                    // Each saved route gets its own RoutePlanSearch, so its answer is drawn by
                    // drawRoute's listener instead of replacing the active route in positions.
                    drawRoute(PlanNode.withLocation(start), PlanNode.withLocation(end), RoutePlanSearch.newInstance());
                }

            }
            return API.get().travelRouteLast();
        }).subscribe(new BaseActivityObeserver<BaseResult<TravelRouteBean>>() {
            @Override
            public void onSuccess(BaseResult<TravelRouteBean> bean) {
                TravelRouteBean travelRouteBean = bean.data;
                // With no usable last route the user starts fresh: choose is set to the start, and
                // the device location supplies a starting point.
                if (travelRouteBean == null || travelRouteBean.startX == 0) {
                    state = STATE_NEW;
                    changeChoose(CHOOSE_START);
                    ToastUtil.toastLong(SmartApp.getInstance(), "请在地图区域选点");
                    getCurrentLocation();
                    return;
                }
                changeChoose(CHOOSE_END);
                id = travelRouteBean.id;
                // A place of 0 or more resumes that route (STATE_LAST). A negative place, which
                // onRouteEnd sends as -1, takes the else branch.
                if (travelRouteBean.place >= 0) {
                    state = STATE_LAST;
                    // The stored place is cast to int and used as the resume offset in move and
                    // for the first avatar position.
                    oldPlace = (int) travelRouteBean.place;
                    startLatLng = new LatLng(travelRouteBean.startY, travelRouteBean.startX);
                    endLatLng = new LatLng(travelRouteBean.endY, travelRouteBean.endX);
                    drawStartIcon(startLatLng);
                    drawEndIcon(endLatLng);
                    // The route is planned again so positions and averageDis can be rebuilt. The
                    // two lookups below fill in the address texts.
                    walkingSearch();
                    GeoCoder getStartGeoCoder = GeoCoder.newInstance();
                    getStartGeoCoder.setOnGetGeoCodeResultListener(getStartGeoListener);
                    getStartGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(startLatLng));

                    GeoCoder getEndGeoCoder = GeoCoder.newInstance();
                    getEndGeoCoder.setOnGetGeoCodeResultListener(getEndGeoListener);
                    getEndGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(endLatLng));
                } else {
                    // The finished route's end becomes the new start. choose was already set to
                    // the end above, so the next tap picks a new destination.
                    state = STATE_NEW;
                    startLatLng = new LatLng(travelRouteBean.endY, travelRouteBean.endX);
                    drawStartIcon(startLatLng);

                    GeoCoder getStartGeoCoder = GeoCoder.newInstance();
                    getStartGeoCoder.setOnGetGeoCodeResultListener(getStartGeoListener);
                    getStartGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(startLatLng));

                    drawUserIcon(startLatLng);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If either request fails, the app falls back to the device's current location.
                getCurrentLocation();
            }
        });
    }


    /**
     * Plans a saved route and draws it in the progress color. No markers are drawn, and neither
     * the points nor the overlay are stored.
     */
    private void drawRoute(PlanNode startNode, PlanNode desNode, RoutePlanSearch search) {
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                // This local list shadows the positions field, so a background route never touches
                // the active route's waypoints.
                List<LatLng> positions = new ArrayList<>();
                List<WalkingRouteLine> routeLines = walkingRouteResult.getRouteLines();
                if (routeLines == null || routeLines.size() <= 0) {
                    return;
                }
                List<WalkingRouteLine.WalkingStep> allStep = routeLines.get(0).getAllStep();
                if (allStep == null || allStep.size() <= 0) {
                    return;
                }
                for (WalkingRouteLine.WalkingStep step : allStep) {
                    List<LatLng> stepPositions = step.getWayPoints();
                    positions.addAll(stepPositions);
                }
                PolylineOptions polylineOptions = new PolylineOptions().
                        color(getResources().getColor(R.color.progress)).width(10).points(positions);
                baiduMap.addOverlay(polylineOptions);
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        search.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(desNode));
    }

    /**
     * Sends the device id, route id and the current calorie, distance, real time and count as
     * strings. Nothing is sent when there is no device, and the answer is ignored.
     */
    private void uploadData() {
        if (getDevice() == null) {
            return;
        }
        HardwareData curData = getDevice().getHardwareData();
        API.get().travelInfoAdd(getDevice().getDeviceId(), id, String.valueOf(curData.curCalorie)
                , String.valueOf(curData.curDistance), String.valueOf(curData.realTime), String.valueOf(curData.curCount))
                .subscribe(new BaseActivityObeserver<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> bean) {
                    }
                });
    }

    private void uploadCurrentPlace() {
        // Nothing is sent while curPlace is 0, meaning no waypoint has been passed this session. A
        // -1 from onRouteEnd is sent.
        if (curPlace == 0) {
            return;
        }
        API.get().travelPlaceUpdate(String.valueOf(id), curPlace).subscribe(new BaseActivityObeserver<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> baseResult) {
            }
        });
    }

    private void addRoute() {
        // A route can only be registered once both end points are known.
        if (startLatLng == null || endLatLng == null) {
            return;
        }
        if (id != 0) {
            return;
        }
        // -1 marks a request in flight. onDataChange calls addRoute on every running tick, and any
        // non-zero id blocks further requests. The server id replaces it on success; a failed or
        // empty answer sets it back to 0.
        id = -1;
        // The API takes longitude before latitude for each point.
        API.get().travelRouteAdd(toString(startLatLng.longitude), toString(startLatLng.latitude), toString(endLatLng.longitude), toString(endLatLng.latitude))
                .subscribe(new BaseActivityObeserver<BaseResult<TravelRouteBean>>() {
                    @Override
                    public void onSuccess(BaseResult<TravelRouteBean> baseResult) {
                        id = baseResult.data == null ? 0 : baseResult.data.id;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        id = 0;
                    }
                });
    }

    /**
     * Confirming sends a reset request and finishes without waiting for the answer. Unlike the
     * exit dialog, it uploads no stats or place.
     */
    private void showClearDialog() {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setMessage(getString(R.string.clear_line))
                .onConfirm(v -> {
                    API.get().travelReset().subscribe(new BaseActivityObeserver<BaseResult<List>>() {
                        @Override
                        public void onSuccess(BaseResult<List> baseResult) {
                        }
                    });
                    hintDialog.dismiss();
                    finish();
                }).onCancel(v -> {
            hintDialog.dismiss();
        }).show();
    }

    /**
     * Shown for the title-bar back button and for the system back key.
     */
    private void showExitDialog() {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setMessage(getString(R.string.exit_or_not))
                .onConfirm(v -> {
                    // Stats (once the device has reported) and the reached point are sent before
                    // finish, and the requests are not awaited.
                    uploadData();
                    uploadCurrentPlace();
                    hintDialog.dismiss();
                    finish();
                }).onCancel(v -> {
            hintDialog.dismiss();
        }).show();
    }

    @OnClick({R.id.diary_ll, R.id.control_ll, R.id.controller_music, R.id.exit_ll, R.id.start_et, R.id.end_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diary_ll:
                dailyDialog.show();
                break;
            case R.id.control_ll:
                getControlDialog().show();
                break;
            case R.id.exit_ll:
                showClearDialog();
                break;
            case R.id.start_et:
                // The start can only be re-picked while the state is NEW. The end can be picked in
                // any state except RUNNING.
                if (state == STATE_NEW) {
                    changeChoose(CHOOSE_START);
                }
                break;
            case R.id.end_et:
                if (state != STATE_RUNNING) {
                    changeChoose(CHOOSE_END);
                }
                break;
            case R.id.controller_music:
                MusicWindowManager.getInstance().show(view);
                break;
        }
    }

    private void changeChoose(int choosePoint) {
        // Network callbacks may call this after the activity has begun closing, so view updates
        // are skipped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The selected state marks which field the next map tap fills, and `choose` stores the
        // same choice for routeGeoListener.
        startEt.setSelected(choosePoint == CHOOSE_START);
        endEt.setSelected(choosePoint == CHOOSE_END);
        choose = choosePoint;
    }


    /**
     * Shown for failed route planning, and also when a map-tap lookup fails.
     */
    private void poiFail() {
        ToastUtil.toastLong(this, "路线规划失败");
    }

    private void locationFail() {
        ToastUtil.toastLong(this, "获取当前位置失败,请检查网络");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_around_map;
    }
}
