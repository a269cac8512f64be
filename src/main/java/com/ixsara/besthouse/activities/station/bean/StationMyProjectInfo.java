package com.ixsara.besthouse.activities.station.bean;

import java.util.List;

/**
 * The answer of StationedInTheField/myProject: the number of houses found and the houses grouped by
 * estate.
 */
public class StationMyProjectInfo {
    private int houseCount;
    private List<VillageListItem> villageList;

    public int getHouseCount() {
        return houseCount;
    }

    public List<VillageListItem> getVillageList() {
        return villageList;
    }
}
