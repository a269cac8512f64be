/*
 * Groups two VillageBean lists, hot and list, exposed through getters only; either list is null
 * when never filled.
 */
package com.ixsara.besthouse.ui.house.entity;

import java.util.ArrayList;

public class VillageData {
    private ArrayList<VillageBean> hot;
    private ArrayList<VillageBean> list;

    public ArrayList<VillageBean> getHot() {
        return hot;
    }

    public ArrayList<VillageBean> getList() {
        return list;
    }

}
