/*
 * Collects a walking route's way points, step by step, into one list, then draws them as a single
 * polyline and can fit the map to them. setData must come before addToMap or zoomToSpan. addToMap
 * removes the line it drew before.
 */
package cn.elretix.smartgym.utils;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched walking route on the map as one line through all its way points.
 */
public class WalkingRouteOverlay {
    private final BaiduMap baiduMap;
    private final List<LatLng> positions = new ArrayList<>();
    private Overlay overlay;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine routeLine) {
        // Cleared so that a new route replaces the old points instead of extending them.
        positions.clear();
        for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
            // Steps are taken in order, so the points run from the start of the route to its end.
            positions.addAll(step.getWayPoints());
        }
    }

    public void addToMap() {
        if (overlay != null) {
            overlay.remove();
        }
        // A polyline needs at least two points; with fewer, the old line is still removed and
        // nothing new is drawn.
        if (positions.size() < 2) {
            return;
        }
        overlay = baiduMap.addOverlay(new PolylineOptions().color(Color.parseColor("#2F9BFF")).width(10).points(positions));
    }

    /**
     * Moves and zooms the map so the whole route shows.
     */
    public void zoomToSpan() {
        // With no points there is nothing to fit the map to, so the map status is left as it is.
        if (positions.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : positions) {
            builder.include(point);
        }
        // The bounds are the smallest box that holds every point, so the whole route fits on
        // screen.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * The route's points from start to end.
     */
    public List<LatLng> getPostions() {
        // Returns the list itself, which the next setData clears and fills again.
        return positions;
    }
}
