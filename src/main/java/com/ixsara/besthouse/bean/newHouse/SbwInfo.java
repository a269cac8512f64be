/*
 * Models a two-level subway tree, with lines holding their stations, and feeds it to a condition
 * picker through ConditionBean. Each bean shows its own name as the condition and returns its
 * children filtered by removeInvalid.
 */
package com.ixsara.besthouse.bean.newHouse;

import com.rent.zona.commponent.popup.ConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地铁数据（assets/dt.json）：线路，每条线路下是它的站点；每一级的第一项是"不限"
 */
public class SbwInfo {
    /**
     * getData returns the lines unfiltered, unlike getSubitems, so callers showing the top level
     * must pass it through removeInvalid themselves.
     */
    private List<SbwBean> data;

    public List<SbwBean> getData() {
        return data;
    }

    /**
     * 去掉"不限"这类没有实际站点的项（名称为空或"不限"）
     */
    public static List<SbwBean> removeInvalid(List<SbwBean> list) {
        // A new list is always returned, empty for a null input, so callers never get null or the
        // input list itself.
        List<SbwBean> result = new ArrayList<>();
        if (list == null) return result;
        for (SbwBean bean : list) {
            String name = bean.getArea_name();
            if (name != null && !name.isEmpty() && !"不限".equals(name)) result.add(bean);
        }
        return result;
    }

    public static class SbwBean implements ConditionBean {
        private String area_name;
        private String lng;
        private String lat;
        private List<SbwBean> sonArea;

        public String getArea_name() {
            return area_name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public List<SbwBean> getSonArea() {
            return sonArea;
        }

        @Override
        public String getShowCondition() {
            return area_name;
        }

        @Override
        public List<? extends ConditionBean> getSubitems() {
            // A bean with no sonArea returns null, while a line whose children are all
            // placeholders returns an empty list; each call builds a fresh list.
            return sonArea == null ? null : removeInvalid(sonArea);
        }
    }
}
