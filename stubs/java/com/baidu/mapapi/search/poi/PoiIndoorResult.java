// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
