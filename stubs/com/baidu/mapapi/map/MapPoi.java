package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK, which is not served: a point of interest on the map. This map
 * shows none, so no tap reports one.
 */
public final class MapPoi {
    LatLng position;
}
