// Stand-in for Baidu Location SDK's com.baidu.location.LocationClient. There is no GPS or network
// location here: the fix comes from the system property besthouse.location,
// "latitude,longitude,city[,Baidu city code]" (default 22.5431,114.0579,深圳市, code 340). start()
// reports it on the main thread to every registered listener, and again every scan span (when the
// option's span is 1000 ms or more, as the SDK requires) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String DEFAULT_LOCATION = "22.5431,114.0579,深圳市";
    // Baidu city codes of a few large cities, for a setting that names no code.
    private static final String[][] CITY_CODES = {{"北京市", "131"}, {"上海市", "289"},
            {"广州市", "257"}, {"深圳市", "340"}, {"武汉市", "218"}, {"重庆市", "132"}};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (Object l : listeners) {
                if (l instanceof BDLocationListener) {
                    ((BDLocationListener) l).onReceiveLocation(location);
                } else {
                    ((BDAbstractLocationListener) l).onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is stored but never used here, while the real client uses it to reach its
     * location service.
     */
    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentLocation() {
        // The property is read again on each report, so changing it between scans moves the next
        // fix.
        String[] parts = System.getProperty("besthouse.location", DEFAULT_LOCATION).split(",");
        BDLocation loc = new BDLocation();
        loc.latitude = Double.parseDouble(parts[0].trim());
        loc.longitude = Double.parseDouble(parts[1].trim());
        loc.city = parts.length > 2 ? parts[2].trim() : "";
        loc.cityCode = parts.length > 3 ? parts[3].trim() : "";
        for (String[] c : CITY_CODES) {
            if (loc.cityCode.isEmpty() && c[0].equals(loc.city)) {
                loc.cityCode = c[1];
            }
        }
        loc.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        loc.locationId = UUID.randomUUID().toString();
        loc.addrStr = loc.country + loc.city;
        LatLng here = new LatLng(loc.latitude, loc.longitude);
        // The address, district, description and place list are filled whatever the option says.
        // The real SDK fills them only when setIsNeedAddress, setIsNeedLocationDescribe or
        // setIsNeedLocationPoiList asks for them.
        List<PoiInfo> near = LocalPlaces.near(here, 1000, null);
        if (!near.isEmpty()) {
            PoiInfo nearest = near.get(0);
            loc.addrStr += nearest.address;
            int districtEnd = nearest.address.indexOf('区');
            loc.district = districtEnd < 0 ? null : nearest.address.substring(0, districtEnd + 1);
            loc.locationDescribe = "在" + nearest.name + "附近";
            for (PoiInfo p : near) {
                loc.poiList.add(new Poi(p.name));
            }
        }
        return loc;
    }
}
