/*
 * Holds the district tree for area pickers. Each AreaBean is a ConditionBean labelled by its short
 * name, and its children are its sub-areas passed through removeInvalid. The top-level list from
 * getData() is returned unfiltered.
 */
package com.ixsara.besthouse.bean.newHouse;

import com.rent.zona.commponent.popup.ConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域数据（assets/city.json）：区县，每个区县下是它的片区；每一级的第一项是"不限"
 */
public class AreaInfo {
    private List<AreaBean> data;

    public List<AreaBean> getData() {
        return data;
    }

    /**
     * 去掉"不限"这类没有实际地点的项（名称为空或"不限"），供只能选具体地点的弹窗使用
     */
    public static List<AreaBean> removeInvalid(List<AreaBean> list) {
        // Builds a new list and leaves the input unchanged. For example, names [不限, null, A, B]
        // give just the beans named A and B.
        List<AreaBean> result = new ArrayList<>();
        // A null input gives an empty list, not null.
        if (list == null) return result;
        for (AreaBean bean : list) {
            String name = bean.getArea_name();
            if (name != null && !name.isEmpty() && !"不限".equals(name)) result.add(bean);
        }
        return result;
    }

    public static class AreaBean implements ConditionBean {
        private String shortname;
        private String area_name;
        private String lng;
        private String lat;
        private List<AreaBean> sonArea;

        public String getShortname() {
            return shortname;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public List<AreaBean> getSonArea() {
            return sonArea;
        }

        @Override
        public String getShowCondition() {
            // Labels with shortname while filtering checks area_name, so an entry is judged by its
            // area name, not by what it shows.
            return shortname;
        }

        @Override
        public List<? extends ConditionBean> getSubitems() {
            // A missing child list stays null. Otherwise a new filtered copy is built on every
            // call, so edits to the returned list are not kept.
            return sonArea == null ? null : removeInvalid(sonArea);
        }
    }
}
