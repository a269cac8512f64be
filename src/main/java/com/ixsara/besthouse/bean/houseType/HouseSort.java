/*
 * One house category for a picker: its display name plus its property-type groups. toString()
 * returns the name, so ArrayAdapter-style widgets that render items by toString() show it
 * directly.
 */
package com.ixsara.besthouse.bean.houseType;

import android.content.Context;

import java.util.List;

/**
 * 房源类别（新房、二手房、租房）和各类别的物业类型表，表的下标与类别的下标一一对应
 */
public class HouseSort {
    private Context context;
    private List<HouseType> houseTypeList;
    private String sortName;

    public HouseSort(Context context, List<HouseType> houseTypeList, String sortName) {
        this.context = context;
        this.houseTypeList = houseTypeList;
        this.sortName = sortName;
    }

    public List<HouseType> getHouseTypeList() {
        return houseTypeList;
    }

    public String getSortName() {
        return sortName;
    }

    @Override
    public String toString() {
        return sortName;
    }
}
