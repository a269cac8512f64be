/*
 * Holds one on-sale layout of a new-house project: picture, area, price, label and the other text
 * fields. All six fields are plain strings that are set and read with no conversion.
 */
package com.ixsara.besthouse.ui.house.entity;

/**
 * An on-sale layout of a new-house project (the detail's houseLayout[]).
 */
public class HouseSaleLayoutEntity {
    private String tile;
    private String image;
    /**
     * Area is kept as text, so units or formatting from the source appear unchanged and no
     * arithmetic is done on it.
     */
    private String area;
    private String remake;
    /**
     * Price is also text, which keeps formats such as ranges or units exactly as received.
     */
    private String price;
    private String label;

    public String getTile() {
        return tile;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
