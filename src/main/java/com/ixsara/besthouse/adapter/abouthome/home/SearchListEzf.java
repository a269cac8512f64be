/*
 * Maps a search answer whose data is a list of house rows, wrapped with a status and an info
 * string. Nothing in the class assigns a field, so any value not filled in from outside stays null
 * or 0. The data list and each row's trait list may therefore be null, so callers should check
 * them before iterating.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import java.util.List;

/**
 * 首页搜索的二手房/租房结果（Config.search, type 2、3）：{"status":"y","info":"…","data":[房源…]}。
 * houseType 为 1 二手房、2 租房。
 */
public class SearchListEzf {
    /**
     * A status string rather than a boolean, so success is decided by comparing its text.
     */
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

    public static class DataBean {
        private int id;
        /**
         * The class comment gives 1 for second-hand and 2 for rental, and a row shows its price
         * and commission according to that value.
         */
        private int houseType;
        private String title;
        private String subtitle;
        private String photo;
        private String price;
        private String houseArea;
        private String layout;
        /**
         * Here the commission is a plain string, unlike the new-house result, where it is a nested
         * object.
         */
        private String commission;
        private int commissionCount;
        /**
         * May be null when the row has no traits.
         */
        private List<String> trait;

        public int getId() {
            return id;
        }

        public int getHouseType() {
            return houseType;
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

        public String getLayout() {
            return layout;
        }

        public String getCommission() {
            return commission;
        }

        public int getCommissionCount() {
            return commissionCount;
        }

        public List<String> getTrait() {
            return trait;
        }
    }
}
