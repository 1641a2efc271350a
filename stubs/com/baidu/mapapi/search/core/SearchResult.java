package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK, which is not served: the base of every search answer, with
 * its error state.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
