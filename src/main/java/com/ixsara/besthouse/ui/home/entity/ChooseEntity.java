package com.ixsara.besthouse.ui.home.entity;

/**
 * One row of the city chooser: type 1 is a city (a CityEntity), type 2 a section title.
 */
public class ChooseEntity {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
