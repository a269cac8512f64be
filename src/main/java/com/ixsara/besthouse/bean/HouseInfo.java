/*
 * A mutable record of one listing row, with a getter and a setter for every field, so it can be
 * filled field by field and read back for display. Nothing in the class computes or checks a
 * value.
 */
package com.ixsara.besthouse.bean;

import java.util.List;

/**
 * One listing row of index.php/api/house/list and house/recommend (second-hand or rental):
 * count is the total number of matches, carried on every row.
 */
public class HouseInfo {

    private int id;
    private String title;
    private String subtitle;
    private String photo;
    /**
     * Layout, area, price and commission stay strings as received, so any units or formatting
     * reach the UI unchanged and nothing here parses them.
     */
    private String layout;
    private String area;
    private String price;
    private String commission;
    /**
     * The feature tags are null until set, so callers check before iterating.
     */
    private List<String> trait;
    /**
     * This is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public List<String> getTrait() {
        return trait;
    }

    public void setTrait(List<String> trait) {
        this.trait = trait;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
