// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder. A reverse geocode is
// answered from LocalPlaces on the main thread: the places nearest first (the list is small, so
// all of them), and the nearest one's address. Nothing is delivered after destroy().
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        List<PoiInfo> pois = LocalPlaces.near(option.location, 0, null);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois,
                pois.isEmpty() ? "" : pois.get(0).city + pois.get(0).address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
