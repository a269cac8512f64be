/*
 * Holds one village entry. id, title and address have getters only, so only code that writes
 * fields directly can fill them.
 */
package com.ixsara.besthouse.ui.house.entity;

/**
 * 小区（house/housingList 的 list/hot 项）
 */
public class VillageBean {
    private String id;
    private String title;
    private String address;
    /**
     * This is the only field that can change after creation, and it starts as false.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
