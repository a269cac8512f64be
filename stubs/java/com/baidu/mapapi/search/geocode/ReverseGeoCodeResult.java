// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final List<PoiInfo> poiList;
    private final String address;

    ReverseGeoCodeResult(List<PoiInfo> poiList, String address) {
        this.poiList = poiList;
        this.address = address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public String getAddress() {
        return address;
    }
}
