/*
 * Models a tree of filter choices. Each node has a display name, optional coordinates and child
 * nodes in sonArea. The name-only constructor builds nodes without coordinates, and for those
 * getLocationStr returns empty text.
 */
package com.ixsara.besthouse.ui.house.pop.entity;

import java.util.List;

/**
 * 区域/地铁筛选的一项（assets city_1.json、dt_1.json）：名称、经纬度与下一级列表。
 */
public class ZoneEntity {
    private String area_name;
    private String lng;
    private String lat;
    /**
     * Children of this node. The field is null, not empty, when a node was never given any.
     */
    private List<ZoneEntity> sonArea;

    public ZoneEntity() {
    }

    public ZoneEntity(String areaName) {
        this.area_name = areaName;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public List<ZoneEntity> getSonArea() {
        return sonArea;
    }

    public void setSonArea(List<ZoneEntity> sonArea) {
        this.sonArea = sonArea;
    }

    /**
     * 显示的名称
     */
    public String getDesc() {
        return area_name;
    }

    /**
     * "经度,纬度"，与接口的 location 参数一致；没有坐标（如"不限"）时为 ""
     */
    public String getLocationStr() {
        // A missing or empty value on either side counts as having no location. Because of this, a
        // half-filled node never produces a lone coordinate with a comma.
        if (lng == null || lng.isEmpty() || lat == null || lat.isEmpty()) {
            return "";
        }
        // Longitude comes first. For example, lng 120.1 and lat 30.2 give 120.1,30.2.
        return lng + "," + lat;
    }
}
