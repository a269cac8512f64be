/*
 * Holds the property-type labels for one category. The list is handed back as passed, so a
 * caller's edits show up here too.
 */
package com.ixsara.besthouse.bean.houseType;

import android.content.Context;

import java.util.List;

/**
 * 一种房源类别下可选的物业类型（住宅、写字楼…）
 */
public class HouseType {
    private Context context;
    private List<String> list;

    public HouseType(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
