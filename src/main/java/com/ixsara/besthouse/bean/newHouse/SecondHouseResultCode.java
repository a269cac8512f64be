/*
 * Holds a parsed second-hand or rental listing reply: a status, a message and a list of houses
 * with an id, title, photo path, commission text and commission count, all read through getters
 * only.
 */
package com.ixsara.besthouse.bean.newHouse;

import java.util.List;

/**
 * 二手房/租房房源列表（Config.secondHouse）：{"status":"y","info":"…","data":[房源…]}
 */
public class SecondHouseResultCode {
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
        private String title;
        private String photo;
        /**
         * Here commission is plain text, unlike the new-house reply, where it is a nested object
         * with a rate.
         */
        private String commission;
        private int commissionCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCommission() {
            return commission;
        }

        public int getCommissionCount() {
            return commissionCount;
        }
    }
}
