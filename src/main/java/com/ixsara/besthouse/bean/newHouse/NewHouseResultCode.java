/*
 * Holds a parsed new-house listing reply: a status text, a message and a list of projects, each
 * with an id, display texts, a commission count and one nested commission object. Every class here
 * has private fields and getters only, with no setters or constructors, so the values can only be
 * filled in by reflection.
 */
package com.ixsara.besthouse.bean.newHouse;

import java.util.List;

/**
 * 新房楼盘列表（Config.newHouse）：{"status":"y","info":"…","data":[楼盘…]}
 */
public class NewHouseResultCode {
    private String status;
    private String info;
    /**
     * data is returned as stored and can be null when the reply carries no list; nothing here
     * substitutes an empty list.
     */
    private List<NewHouseCommand> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<NewHouseCommand> getData() {
        return data;
    }

    public static class NewHouseCommand {
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        /**
         * price and houseArea stay as text, so any units or ranges in the reply pass through
         * unparsed.
         */
        private String price;
        private String houseArea;
        private String propertyType;
        private String saleStatus;
        private String renovate;
        /**
         * commissionCount is an int and reads 0 when unset, while the String fields stay null.
         */
        private int commissionCount;
        /**
         * commission is a single object, not a list, and is null when unset, so check it before
         * calling getCommission_rate.
         */
        private CommissionCommand commission;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPrice() {
            return price;
        }

        public String getHouseArea() {
            return houseArea;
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

        public int getCommissionCount() {
            return commissionCount;
        }

        public CommissionCommand getCommission() {
            return commission;
        }

        /**
         * 第一个佣金方案
         */
        public static class CommissionCommand {
            /**
             * The rate keeps the reply's field name and stays text; no number or percent parsing
             * happens here.
             */
            private String commission_rate;

            public String getCommission_rate() {
                return commission_rate;
            }
        }
    }
}
