package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK, which is not served: the answer type of a biking route search,
 * which {@link OnGetRoutePlanResultListener} names; no such search is made here.
 */
public class BikingRouteResult extends SearchResult {
}
