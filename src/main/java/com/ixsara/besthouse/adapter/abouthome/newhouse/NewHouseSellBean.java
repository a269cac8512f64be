/*
 * Holds one on-sale layout row as six immutable strings passed to the constructor in a fixed
 * order. Since every argument is a String, swapping two of them at the call site still compiles
 * and shows the wrong text.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

/**
 * One on-sale layout row: image, name, area, description, price and sale label.
 */
public class NewHouseSellBean {

    private String image;
    /**
     * The field and getter are named tile and remake; callers must use those names.
     */
    private String tile;
    private String area;
    private String remake;
    private String price;
    private String label;

    /**
     * The argument order is image, tile, area, remake, price, label, and each is stored as given.
     */
    public NewHouseSellBean(String image, String tile, String area, String remake, String price, String label) {
        this.image = image;
        this.tile = tile;
        this.area = area;
        this.remake = remake;
        this.price = price;
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    public String getTile() {
        return tile;
    }

    public String getArea() {
        return area;
    }

    public String getRemake() {
        return remake;
    }

    public String getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }
}
