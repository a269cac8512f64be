/*
 * Holds one match result's card data as read-only fields, filled by JSON parsing that matches
 * field names to the server's keys. Because there are no setters, a renamed field stops receiving
 * its value.
 */
package com.ixsara.besthouse.activities.roommatch;

import java.util.List;

/**
 * 房源匹配结果的一项（house/matching）
 */
public class HouseMatchBean {
    private int id;
    private String photo;
    private String title;
    private String subtitle;
    /**
     * commission, area and price arrive as text and are kept as given.
     */
    private String commission;
    private String layout;
    private String area;
    private String price;
    /**
     * Null when the result has no tag list.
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
