// Stand-in for Baidu Location SDK's com.baidu.location.BDLocation: one location fix. The stand-in
// LocationClient fills it in; the address parts come from the nearest of the stand-in's places.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    /** The SDK's TypeNetWorkLocation: a successful network fix. */
    static final int TYPE_NETWORK_LOCATION = 161;

    /**
     * Every fix here is a network success with a fixed 30 m radius; the real SDK also reports GPS
     * and failure types and a measured radius.
     */
    int locType = TYPE_NETWORK_LOCATION;
    double latitude, longitude;
    float radius = 30f;
    float direction = -1f;
    String city, cityCode, time, locationId, addrStr, country = "中国", countryCode = "0";
    String district, street, streetNumber, locationDescribe, buildingId, buildingName, floor;
    List<Poi> poiList = new ArrayList<>();

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getTime() {
        return time;
    }

    public String getLocationID() {
        return locationId;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getBuildingID() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getFloor() {
        return floor;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
