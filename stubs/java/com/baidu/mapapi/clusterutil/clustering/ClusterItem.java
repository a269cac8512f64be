// Stand-in for com.baidu.mapapi.clusterutil.clustering.ClusterItem from Baidu's clustering demo
// code (never published as an artifact): an item placed on the map by a ClusterManager.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
