package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK, which is not served: the answer type of an address-to-point
 * search, which {@link OnGetGeoCoderResultListener} names; no such search is made here.
 */
public class GeoCodeResult extends SearchResult {
}
