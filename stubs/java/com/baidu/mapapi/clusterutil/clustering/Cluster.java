// Stand-in for com.baidu.mapapi.clusterutil.clustering.Cluster from Baidu's clustering demo code:
// a group of nearby items drawn as one marker.
package com.baidu.mapapi.clusterutil.clustering;

public interface Cluster<T extends ClusterItem> {
}
