// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch. A nearby search is answered
// from LocalPlaces on the main thread: the places within the radius that match the keyword,
// nearest first, one page of pageCapacity; none gives RESULT_NOT_FOUND with no list, as the real
// service does. Nothing is delivered after destroy().
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            return false;
        }
        List<PoiInfo> all = LocalPlaces.near(option.location, option.radius, option.keyword);
        int from = Math.min(all.size(), option.pageNum * option.pageCapacity);
        List<PoiInfo> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + option.pageCapacity)));
        final PoiResult result = new PoiResult(page.isEmpty() ? null : page);
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
