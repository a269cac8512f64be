package com.ixsara.besthouse.activities.station.bean;

import java.util.List;

/**
 * One estate of the project list with its houses; MyProjectFragment shows it as a group row.
 */
public class VillageListItem {
    private String title;
    private int id;
    private int houseCount;
    private List<HouseListItem> houseList;

    public VillageListItem(String title, int id, int houseCount) {
        this.title = title;
        this.id = id;
        this.houseCount = houseCount;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public List<HouseListItem> getHouseList() {
        return houseList;
    }
}
