// Stand-in for com.baidu.mapapi.clusterutil.clustering.ClusterManager from Baidu's clustering demo
// code (never published as an artifact). cluster() groups the items by distance at the map's
// zoom (within about 7.8e6 / 2^zoom metres of a group's first item, the demo's 100-pixel box)
// and, on the main thread like the demo's renderer, replaces its markers: a group of more than
// MIN_CLUSTER_SIZE items becomes one marker showing the count, any other item gets its own
// marker with its getBitmapDescriptor(). A click on one of these markers (it must be the map's
// marker click listener) reaches the cluster or item click listener. A finished status change
// with a new zoom clusters again.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {
    /** As the demo's DefaultClusterRenderer: smaller groups are drawn item by item. */
    private static final int MIN_CLUSTER_SIZE = 4;

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, Object> shown = new IdentityHashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public synchronized void clearItems() {
        items.clear();
    }

    public synchronized void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void cluster() {
        final List<T> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(items);
        }
        new Handler(Looper.getMainLooper()).post(() -> render(snapshot));
    }

    private void render(List<T> all) {
        for (Marker m : shown.keySet()) {
            m.remove();
        }
        shown.clear();
        clusteredZoom = map.getMapStatus().zoom;
        double reach = 7.8e6 / Math.pow(2, clusteredZoom);
        List<T> left = new ArrayList<>(all);
        while (!left.isEmpty()) {
            T first = left.get(0);
            StaticCluster<T> group = new StaticCluster<>();
            for (T item : new ArrayList<>(left)) {
                if (DistanceUtil.getDistance(first.getPosition(), item.getPosition()) <= reach) {
                    group.items.add(item);
                    left.remove(item);
                }
            }
            if (group.items.size() > MIN_CLUSTER_SIZE) {
                shown.put(addMarker(group.centre(), countIcon(group.items.size())), group);
            } else {
                for (T item : group.items) {
                    shown.put(addMarker(item.getPosition(), item.getBitmapDescriptor()), item);
                }
            }
        }
    }

    private Marker addMarker(LatLng position, BitmapDescriptor icon) {
        return (Marker) map.addOverlay(new MarkerOptions().position(position).icon(icon));
    }

    private BitmapDescriptor countIcon(int size) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(size));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x33, 0x88, 0xEE));
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object target = shown.get(marker);
        if (target instanceof StaticCluster) {
            return clusterClickListener != null && clusterClickListener.onClusterClick((Cluster<T>) target);
        }
        return target != null && itemClickListener != null && itemClickListener.onClusterItemClick((T) target);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        LatLng centre() {
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }
    }
}
