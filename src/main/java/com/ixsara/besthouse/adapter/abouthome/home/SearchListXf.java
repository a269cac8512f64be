/*
 * Maps a new-house search answer: a status, an info string and a list of estate rows. Each row
 * keeps its price, area and sale labels as display strings and nests its commission as an object.
 * The fields are never assigned in this class, so anything absent in the source stays null or 0.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import java.util.List;

/**
 * 首页搜索的新房结果（Config.search, type 1）：{"status":"y","info":"…","data":[楼盘…]}
 */
public class SearchListXf {
    private String status;
    private String info;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One estate row. Unlike the second-hand row, it has property type, sale status and renovation
     * fields but no layout or trait list.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        private String price;
        private String houseArea;
        private String propertyType;
        private String saleStatus;
        private String renovate;
        /**
         * An int count kept separate from the commission object, so it can be shown even when
         * commission is null.
         */
        private int commissionCount;
        /**
         * A nested object, not a string. When the source has no commission it is null, so callers
         * must check it before calling getCommission_rate.
         */
        private CommissionBean commission;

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

        public CommissionBean getCommission() {
            return commission;
        }

        /**
         * 第一个佣金方案
         */
        public static class CommissionBean {
            /**
             * The rate is kept as text, and any percent sign or number formatting is left as
             * given.
             */
            private String commission_rate;

            public String getCommission_rate() {
                return commission_rate;
            }
        }
    }
}
