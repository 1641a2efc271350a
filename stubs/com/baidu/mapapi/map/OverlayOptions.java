package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which is not served: what {@link BaiduMap#addOverlay} draws.
 */
public abstract class OverlayOptions {
    int zIndex;
}
