/*
 * Read-only marker data for one district on the map: a position, the district name and id, a
 * listing count and price text. The single position string has to be split at its comma to get
 * both coordinates.
 */
package com.ixsara.besthouse.bean;

/**
 * 地图找房的一个区域标注（map/findRoom）：latitude 为 "纬度,经度"
 */
public class MapRoomInfo {
    private String latitude;
    private String area;
    private int area_id;
    private int count;
    private String price;

    public String getLatitude() {
        return latitude;
    }

    public String getArea() {
        return area;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }
}
