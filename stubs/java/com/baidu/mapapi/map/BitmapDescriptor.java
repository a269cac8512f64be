// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: a marker image, kept as the
// resource id or the view it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
