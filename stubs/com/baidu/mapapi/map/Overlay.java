package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which is not served: an overlay on a map; remove() takes it off
 * and redraws the map.
 */
public class Overlay {

    final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options, BaiduMap map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
