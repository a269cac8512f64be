/*
 * Turns a sort label into the two request parameters once, in the constructor; the entity is
 * read-only afterwards.
 */
package com.ixsara.besthouse.ui.house.pop.entity;

/**
 * 排序项：显示文字，以及对应的接口参数 orderBy（time 上架时间 / price 价格）与 sortType（asc / desc）。
 * "默认排序" 两个参数都为空。
 */
public class SortEntity {
    private String des;
    private String orderBy = "";
    private String sortType = "";

    /**
     * 时间 is tested before 价格, so a label containing both sorts by time. For example, a label
     * ending in 高 gives price/asc, and any other 价格 label gives price/desc. des must not be null.
     */
    public SortEntity(String des) {
        this.des = des;
        if (des.contains("时间")) {
            orderBy = "time";
            sortType = "desc";
        } else if (des.contains("价格")) {
            orderBy = "price";
            sortType = des.endsWith("高") ? "asc" : "desc";
        }
    }

    public String getDes() {
        return des;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getSortType() {
        return sortType;
    }
}
