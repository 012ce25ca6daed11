// Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core); the real SDK is
// not served. The outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
