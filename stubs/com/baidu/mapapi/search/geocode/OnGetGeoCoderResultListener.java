package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK, which is not served: told the answers of a {@link GeoCoder}.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
