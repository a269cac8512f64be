/*
 * Plain data holder for the projects answer. data is the list of DataBean rows, and each row
 * carries its display texts plus a list of CommissionBean plans. Only getters exist, so nothing
 * here builds or changes the values. Any field the answer lacks keeps Java's default: null for
 * strings and lists, 0 for the ints.
 */
package com.ixsara.besthouse.model;

import java.util.List;

/**
 * The answer of CaseField/myProject: the new-house projects the case-field manager looks after.
 */
public class MyProjectInfo {

    /**
     * Null, not an empty list, when this field was never filled, so callers must check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One project as the project list row shows it. */
    public static class DataBean {
        private int id;
        private String title;
        private String subtitle;
        private String propertyType;
        private String saleStatus;
        private String renovate;
        private String price;
        private String houseArea;
        private String photo;
        /**
         * A count kept beside the commission list; nothing here ties it to that list's size.
         */
        private int commissionCount;
        private List<CommissionBean> commission;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public String getRenovate() {
            return renovate;
        }

        public String getPrice() {
            return price;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public String getPhoto() {
            return photo;
        }

        public int getCommissionCount() {
            return commissionCount;
        }

        public List<CommissionBean> getCommission() {
            return commission;
        }
    }

    /** A commission plan of the project: its name and rate. */
    public static class CommissionBean {
        private String name;
        /**
         * The rate is held as a String; nothing here parses it as a number.
         */
        private String commission_rate;

        public String getName() {
            return name;
        }

        public String getCommission_rate() {
            return commission_rate;
        }
    }
}
