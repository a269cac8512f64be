/*
 * Holds one listing card's data as read-only fields. There are no setters, so the values come from
 * JSON parsing by field name, as GsonUtils.toObject does with Gson. Each field name must therefore
 * equal the server's key.
 */
package com.ixsara.besthouse.activities.myhouse.bean;

import java.util.List;

/**
 * One of my published listings (myUser/myReleaseHouse).
 */
public class MyhouseBean {
    private int id;
    private String photo;
    private String title;
    private String subtitle;
    /**
     * commission, layout, area and price are kept as text and are not parsed as numbers.
     */
    private String commission;
    private String layout;
    private String area;
    private String price;
    /**
     * The tag strings; null when the JSON has no such key.
     */
    private List<String> trait;

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCommission() {
        return commission;
    }

    public String getLayout() {
        return layout;
    }

    public String getArea() {
        return area;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTrait() {
        return trait;
    }
}
