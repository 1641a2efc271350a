/*
 * Keeps overlays and a centre/zoom status in memory and maps points to and from view pixels with a
 * flat metres-per-pixel scale; a bounds update is held in pendingBounds until the view has a size,
 * then becomes a centre and zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which is not served: the map model behind a {@link MapView}. It
 * keeps the overlays and the status (centre and zoom), and reports taps on the view as points.
 */
public class BaiduMap {

    /** Told of taps on the map, with the tapped point. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMapClickListener clickListener;
    private MapStatus status = new MapStatus.Builder().build();
    private LatLngBounds pendingBounds;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.clickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options, this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            status = update.status;
            pendingBounds = null;
        } else if (update.bounds != null) {
            pendingBounds = update.bounds;
            fitPendingBounds();
        }
        view.invalidate();
    }

    /** Fits the asked box into the view once the view has a size. */
    void fitPendingBounds() {
        if (pendingBounds == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        LatLng center = pendingBounds.getCenter();
        double spanX = LatLng.distance(new LatLng(center.latitude, pendingBounds.southwest.longitude),
                new LatLng(center.latitude, pendingBounds.northeast.longitude));
        double spanY = LatLng.distance(new LatLng(pendingBounds.southwest.latitude, center.longitude),
                new LatLng(pendingBounds.northeast.latitude, center.longitude));
        // The box takes up to 80% of the view each way.
        double metresPerPixel = Math.max(spanX / (view.getWidth() * 0.8), spanY / (view.getHeight() * 0.8));
        float zoom = 21f;
        if (metresPerPixel > 0) {
            zoom = (float) (Math.log(groundMetresPerPixelAtZoom0(center.latitude) / metresPerPixel) / Math.log(2));
        }
        status = new MapStatus.Builder().target(center).zoom(zoom).build();
        pendingBounds = null;
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    LatLng center() {
        if (status.target != null) {
            return status.target;
        }
        for (Overlay overlay : overlays) {
            if (overlay.options instanceof MarkerOptions && ((MarkerOptions) overlay.options).position != null) {
                return ((MarkerOptions) overlay.options).position;
            }
            if (overlay.options instanceof PolylineOptions && !((PolylineOptions) overlay.options).points.isEmpty()) {
                return ((PolylineOptions) overlay.options).points.get(0);
            }
        }
        return new LatLng(0, 0);
    }

    private double groundMetresPerPixelAtZoom0(double latitude) {
        return 156543.034 * Math.cos(Math.toRadians(latitude)) / view.getResources().getDisplayMetrics().density;
    }

    double metresPerPixel() {
        return groundMetresPerPixelAtZoom0(center().latitude) / Math.pow(2, status.zoom);
    }

    /** Screen x/y of a point, with the centre in the middle of the view. */
    float[] toScreen(LatLng point) {
        LatLng c = center();
        double mpp = metresPerPixel();
        double dx = (point.longitude - c.longitude) * 111320d * Math.cos(Math.toRadians(c.latitude)) / mpp;
        double dy = (point.latitude - c.latitude) * 110540d / mpp;
        return new float[]{(float) (view.getWidth() / 2d + dx), (float) (view.getHeight() / 2d - dy)};
    }

    LatLng fromScreen(float x, float y) {
        LatLng c = center();
        double mpp = metresPerPixel();
        double lng = c.longitude + (x - view.getWidth() / 2d) * mpp / (111320d * Math.cos(Math.toRadians(c.latitude)));
        double lat = c.latitude - (y - view.getHeight() / 2d) * mpp / 110540d;
        return new LatLng(lat, lng);
    }

    void moveCenterBy(float dxPixels, float dyPixels) {
        LatLng target = fromScreen(view.getWidth() / 2f - dxPixels, view.getHeight() / 2f - dyPixels);
        status = new MapStatus.Builder().target(target).zoom(status.zoom).build();
        view.invalidate();
    }

    /**
     * Every tap goes to onMapClick as the point under it; onMapPoiClick is never called here,
     * unlike the Baidu SDK, which reports taps on points of interest through it.
     */
    void tap(float x, float y) {
        if (clickListener != null) {
            clickListener.onMapClick(fromScreen(x, y));
        }
    }
}
