// Stand-in for Baidu Map SDK's com.baidu.mapapi.utils.DistanceUtil: great-circle distance in metres.
// The app does not call it; the other Baidu stand-ins share it.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    public static double getDistance(LatLng p1, LatLng p2) {
        double lat1 = Math.toRadians(p1.latitude), lat2 = Math.toRadians(p2.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(p2.longitude - p1.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
