package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK, which is not served (and no route server is reachable): a
 * walking search answers later on the main looper with one route, a straight line between the
 * asked points, with a way point about every {@link #POINT_SPACING_METRES} metres, and its length.
 * Once destroyed, it answers nothing more.
 */
public class RoutePlanSearch {

    static final double POINT_SPACING_METRES = 10d;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        LatLng from = option.from == null ? null : option.from.getLocation();
        LatLng to = option.to == null ? null : option.to.getLocation();
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            double distance = LatLng.distance(from, to);
            int segments = Math.max(1, (int) Math.ceil(distance / POINT_SPACING_METRES));
            List<LatLng> points = new ArrayList<>();
            for (int i = 0; i <= segments; i++) {
                double f = (double) i / segments;
                points.add(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                        from.longitude + (to.longitude - from.longitude) * f));
            }
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(points, (int) Math.round(distance));
            result.getRouteLines().add(new WalkingRouteLine(Collections.singletonList(step)));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }
}
