package com.ixsara.besthouse.ui.house.entity;

/**
 * A facility of a listing (houseMatching[]), for example 宽带 or 空调.
 */
public class HouseFacilityEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
