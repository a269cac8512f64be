// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change of map status,
// either a (partial) MapStatus or bounds to fit.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** The status after this update, zoom kept within the SDK's 4..21. */
    MapStatus apply(MapStatus current) {
        LatLng target;
        float zoom;
        float rotate = current.rotate;
        if (bounds != null) {
            LatLng ne = bounds.northeast, sw = bounds.southwest;
            target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            double span = Math.max(DistanceUtil.getDistance(ne, new LatLng(ne.latitude, sw.longitude)),
                    DistanceUtil.getDistance(ne, new LatLng(sw.latitude, ne.longitude)));
            // About 2^(18 - zoom) metres a pixel; the span is fitted into some 1000 pixels.
            zoom = span <= 0 ? 21f : (float) (18 - Math.log(span / 1000) / Math.log(2));
        } else {
            target = status.target != null ? status.target : current.target;
            zoom = Float.isNaN(status.zoom) ? current.zoom : status.zoom;
            rotate = Float.isNaN(status.rotate) ? current.rotate : status.rotate;
        }
        return new MapStatus(target, Math.max(4f, Math.min(21f, zoom)), rotate);
    }
}
