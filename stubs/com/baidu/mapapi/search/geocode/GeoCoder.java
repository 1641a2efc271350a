package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * Stand-in for the Baidu search SDK, which is not served (and no geocoding server is reachable):
 * a reverse geocode answers later on the main looper for the asked point, with an address made
 * from its coordinates and, as city, the nearest of a few large cities within
 * {@link #CITY_RADIUS_METRES}, or the rounded coordinates.
 */
public class GeoCoder {

    static final double CITY_RADIUS_METRES = 80000d;

    private static final String[] CITY_NAMES = {"Beijing", "Shanghai", "Guangzhou", "Shenzhen", "Hangzhou", "Chengdu"};
    private static final double[][] CITY_CENTRES = {
            {39.9042, 116.4074}, {31.2304, 121.4737}, {23.1291, 113.2644},
            {22.5431, 114.0579}, {30.2741, 120.1551}, {30.5728, 104.0668}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        ReverseGeoCodeResult result;
        if (point == null) {
            result = new ReverseGeoCodeResult(null, null, null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.city = cityOf(point);
            String address = String.format(Locale.US, "%s, %.5f%s %.5f%s", detail.city,
                    Math.abs(point.latitude), point.latitude >= 0 ? "N" : "S",
                    Math.abs(point.longitude), point.longitude >= 0 ? "E" : "W");
            result = new ReverseGeoCodeResult(point, address, detail);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static String cityOf(LatLng point) {
        String city = null;
        double best = CITY_RADIUS_METRES;
        for (int i = 0; i < CITY_NAMES.length; i++) {
            double d = LatLng.distance(point, new LatLng(CITY_CENTRES[i][0], CITY_CENTRES[i][1]));
            if (d <= best) {
                best = d;
                city = CITY_NAMES[i];
            }
        }
        if (city == null) {
            city = String.format(Locale.US, "Area %.1f,%.1f", point.latitude, point.longitude);
        }
        return city;
    }
}
