/*
 * A read-only pairing of a group label with its option entries, set once through the constructor
 * and read back by the two getters. The list is handed back as passed, not copied.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;

import java.util.List;

/**
 * 一组可选条件：组名（户型、等级…）和组内的选项
 */
public class PersonalTypeBean {
    private String name;
    private List<HouseTypeEntity> list;

    public PersonalTypeBean(String name, List<HouseTypeEntity> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public List<HouseTypeEntity> getList() {
        return list;
    }
}
