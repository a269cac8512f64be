/*
 * Mutable holder of one picked place, filled field by field through its setters.
 */
package com.ixsara.besthouse.ui.chat.entity;

/**
 * One place in the location picker: a POI from the map search.
 */
public class LocationEntity {
    private String name;
    private String city;
    private String des;
    /**
     * Both coordinates are primitive doubles, so an entity whose setters were never called reads
     * as 0.0, 0.0 rather than as missing.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
