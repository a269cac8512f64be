/*
 * Holds one listing from the same village: numeric id, title, layout, area, total and unit price,
 * and photo address. Each is a plain field with a getter and setter.
 */
package com.ixsara.besthouse.ui.house.entity;

/**
 * A listing in the same village (the detail's villageInfo[]).
 */
public class VillageHouseEntity {
    /**
     * The id is a primitive int, so a listing that was never given an id reads as 0 rather than
     * null.
     */
    private int id;
    private String title;
    private String layout;
    private String area;
    /**
     * Price, area and unit price are all strings and are shown as received, with nothing derived
     * between them.
     */
    private String price;
    private String unit_price;
    /**
     * Photo address as given; nothing here makes it a full address.
     */
    private String photo;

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

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
