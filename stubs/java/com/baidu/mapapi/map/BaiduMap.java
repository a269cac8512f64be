// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BaiduMap. It keeps the map status, the
// overlays and the listeners: every setMapStatus/animateMapStatus applies at once and calls the
// status listener (start, change, finish); the loaded callback runs on the main thread after it is
// set. There is no screen to tap, so getOverlays() and performMarkerClick(Marker) (stand-in only)
// let a caller find a marker and tap it, which reaches the marker click listener.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    /** The real SDK's REASON_DEVELOPER_ANIMATION: the status was changed by the app's code. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    // The SDK opens on Beijing at zoom 12 until the app moves the map.
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f);
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;

    BaiduMap() {
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            MapStatus s = status;
            l.onMapStatusChangeStart(s);
            l.onMapStatusChangeStart(s, REASON_DEVELOPER_ANIMATION);
            l.onMapStatusChange(s);
            l.onMapStatusChangeFinish(s);
        }
    }

    /** No frames to animate here: the change applies at once, like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
    }

    void removeOverlay(Overlay overlay) {
        overlay.map = null;
        overlays.remove(overlay);
    }

    /** Stand-in only: the overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Stand-in only: a tap on a marker of this map; returns what the click listener returns. */
    public boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener l = markerClickListener;
        return l != null && overlays.contains(marker) && l.onMarkerClick(marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
