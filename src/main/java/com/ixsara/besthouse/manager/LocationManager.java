/*
 * Requests location permission, runs a Baidu location client and passes each usable fix to the
 * app's event bus, to ParamsManager and to registered callbacks. checkAndLocation asks for coarse
 * and fine location and, once granted, calls location(). location() builds a client with the
 * options from getDefaultLocationClientOption, and its listener hands every reading to
 * onGetLocation. In once mode the listener also compares successive fixes with getLatLngDistance
 * and stops the client when readings settle. The singleton holds the callback list and the current
 * client, so every caller shares them.
 */
package com.ixsara.besthouse.manager;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.ixsara.besthouse.utils.permission.PermissionCallback;
import com.ixsara.besthouse.utils.permission.PermissionUtil;
import com.rent.zona.baselib.utils.lsy.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static LocationManager locationManager;
    /**
     * Notified in registration order for each usable fix; add does not check for duplicates, so a
     * callback added twice is called twice per fix.
     */
    private List<OnGetLocation> mLocationCBs = new ArrayList<>();
    /**
     * Kept only so the next location() call can stop it before starting a new client.
     */
    private LocationClient mCurrentClient;

    public static LocationManager getInstance() {
        if (locationManager == null) {
            locationManager = new LocationManager();
        }
        return locationManager;
    }

    private LocationManager() {
    }

    /**
     * isOnce is passed through to location(); if permission is never granted, no client starts.
     */
    public void checkAndLocation(Context context, PermissionUtil mPermissionUtil, boolean isOnce) {
        mPermissionUtil.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                true, new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        location(context, isOnce);
                    }

                    @Override
                    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        // Shows the permission utility's tips dialog and returns true; locating
                        // starts only through onPermissionGranted.
                        mPermissionUtil.showTipsDialog(context);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The 1000 ms scan span keeps the client reporting until it is stopped, so a one-shot result
     * depends on the listener in location() calling stop.
     */
    private LocationClientOption getDefaultLocationClientOption(boolean once){
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1000);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(false);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);

        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的位置信息，此处必须为true
        option.setIsNeedLocationDescribe(true);

        //可选，是否需要设备方向结果，默认为不需要，即参数为false
        option.setNeedDeviceDirect(false);

        //可选，设置是否需要海拔高度信息，默认不需要，即参数为false
        option.setIsNeedAltitude(false);

        //可选，默认false，设置是否需要位置语义化结果
        // （可以在BDLocation. getLocationDescribe里得到，结果类似于“在北京天安门附近”）
        option.setIsNeedLocationDescribe(true);

        //可选，默认false，设置定位时是否需要POI信息，当且仅当setIsNeedAddress(true)时有效
        option.setIsNeedLocationPoiList(true);

        return option;
    }

    private void location(final Context context, boolean isOnce) {
        // Each call builds its own client and stops the previous one, so only the latest update stream runs.
        if (mCurrentClient != null) {
            mCurrentClient.stop();
        }
        // The application context keeps the client from holding on to the calling Activity.
        final LocationClient mLocationClient = new LocationClient(context.getApplicationContext());
        // Recorded before start so that a later call can stop this client even if it never
        // delivers a fix.
        mCurrentClient = mLocationClient;
        mLocationClient.setLocOption(getDefaultLocationClientOption(isOnce));
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            // Stability score. A fix within 100 m of the previous usable fix adds 1, a farther one
            // subtracts 1, and at 2 the client stops. Example: 40 m then 70 m gives 1, 2 and
            // stops. 40 m, 300 m, 50 m, 20 m gives 1, 0, 1, 2.
            private int locationTime = 0;
            private LatLng mLastLatLng = null;

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every reading is forwarded before the once check, so callbacks keep receiving
                // fixes until the client stops; onGetLocation does its own filtering.
                onGetLocation(location);
                if (isOnce){
                    // A null reading or loc type 167 leaves the reference point and the score
                    // unchanged.
                    if (location==null || location.getLocType() == 167){
                    }else {
                        // The first usable fix only becomes the reference point and does not count
                        // toward stopping. Each later fix replaces it.
                        if (mLastLatLng==null) {
                            mLastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            return;
                        }
                        LatLng thisLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // Distance in metres, compared below against 100.
                        double distance = getLatLngDistance(mLastLatLng, thisLatLng);
                        mLastLatLng = thisLatLng;
                        if (distance<=100) {
                            locationTime += 1;
                        }else {
                            locationTime -= 1;
                        }
                        if (locationTime>=2) {
                            // Stops the local client rather than mCurrentClient, so a client
                            // already replaced by a newer location() call is still the one
                            // stopped.
                            mLocationClient.stop();
                        }
                    }
                }
            }
        });
        // Without isOnce nothing here stops the client; it runs until the next location() call.
        mLocationClient.start();
    }

    private void onGetLocation(BDLocation location) {
        if (location==null || location.getLocType() == 167){
        }else {
            LogUtil.d("LOCATION","location is :" + location.getCityCode() + ";"
                    + "\n"
                    + "name is :" + location.getCity() + ""
                    + "\n"
                    + "Longitude is :" + location.getLongitude() + ";"
                    + "\n"
                    + "Latitude() is :" + location.getLatitude());

            // The bus event and the ParamsManager update need a non-empty city name, but callbacks
            // below still receive fixes that have no city.
            if (!TextUtils.isEmpty(location.getCity())) {
                AppBus.post(new AppEvent(AppEventType.LOCATION_CHANGE, location.getCityCode()));
                // Longitude and latitude are passed as their Double.toString text.
                ParamsManager.getInstance().updateCurrentLocation(location.getCityCode(), location.getLongitude()+"", location.getLatitude()+"");
            }

            // A callback must not call addLocationCallback or removeCallback from inside this
            // loop, because the ArrayList iterator would then throw
            // ConcurrentModificationException.
            for (OnGetLocation callback : mLocationCBs) {
                if (callback != null) {
                    callback.onGetLocation(location);
                }
            }
        }
    }

    /**
     * Spherical law of cosines on a 6371.004 km sphere, returning metres. The clamp to [-1, 1]
     * stops rounding from pushing acos out of range, which would give NaN for identical points.
     * Example: two points 0.001° of latitude apart on one meridian differ by about 1.745e-5 rad,
     * which gives 0.1112 km, or about 111 m.
     */
    public double getLatLngDistance(LatLng p1, LatLng p2) {
        double radLat1 = p1.latitude * (Math.PI / 180);
        double radLat2 = p2.latitude * (Math.PI / 180);
        double radLng1 = p1.longitude * (Math.PI / 180);
        double radLng2 = p2.longitude * (Math.PI / 180);
        double s = Math.acos(Math.max(-1, Math.min(1, Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1))));
        s = s * 6371.004;
        //返回的s是公里表示 乘1000 返回米
        return s * 1000;
    }

    /**
     * Null is accepted here and skipped in onGetLocation.
     */
    public void addLocationCallback(OnGetLocation location) {
        mLocationCBs.add(location);
    }

    public void removeCallback(OnGetLocation location) {
        // Removes only the first equal entry.
        mLocationCBs.remove(location);
    }

    public interface OnGetLocation {
        void onGetLocation(BDLocation location);
    }
}
