/*
 * Holds one house card of the project list. The server fields are read-only, since they are filled
 * by field-name JSON parsing. show is the only field with a setter and is changed on the client
 * when a group is expanded or collapsed.
 */
package com.ixsara.besthouse.activities.station.bean;

import java.util.List;

/**
 * One house of an estate in the project list. show tells whether its group is expanded.
 */
public class HouseListItem {
    private int id;
    private String photo;
    private String title;
    private String subtitle;
    /**
     * Prices and sizes are kept as text, as the server sends them.
     */
    private String commission;
    private String layout;
    private String area;
    private String price;
    /**
     * Null when the JSON has no tag list.
     */
    private List<String> trait;
    /**
     * false when the JSON lacks it, so a group starts collapsed.
     */
    private boolean show;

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

    public boolean isShow() {
        return show;
    }

    /**
     * Changing this does not redraw anything by itself; the list showing the item must be
     * refreshed.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
