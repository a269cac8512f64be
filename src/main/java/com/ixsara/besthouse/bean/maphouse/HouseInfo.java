/*
 * A read-only listing row for the map district list. It differs from the setter-bearing
 * bean.HouseInfo by adding commissionCount and leaving out the per-row total count.
 */
package com.ixsara.besthouse.bean.maphouse;

import java.util.List;

/**
 * 地图找房区域列表中的一套房源（新房楼盘或二手/租赁房源）
 */
public class HouseInfo {
    private int id;
    private String title;
    private String photo;
    private String subtitle;
    private String commission;
    /**
     * An int kept next to the commission string, which reads as 0 when unset.
     */
    private int commissionCount;
    private String price;
    private String area;
    private String layout;
    /**
     * Null until filled, so check it before iterating.
     */
    private List<String> trait;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCommission() {
        return commission;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    public String getPrice() {
        return price;
    }

    public String getArea() {
        return area;
    }

    public String getLayout() {
        return layout;
    }

    public List<String> getTrait() {
        return trait;
    }
}
