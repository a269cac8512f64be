/*
 * A getter-only envelope for followed second-hand listings. Its items match
 * AttentionZfResultCode's items field for field, but the types stay separate and cannot be used in
 * place of each other.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * 我关注的二手房（myUser/attentionHouse, status 2）：{"status":"y","info":"…","data":[房源…]}
 */
public class AttentionEsfResultCode {
    private String status;
    private String info;
    private List<AttentionEsf> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<AttentionEsf> getData() {
        return data;
    }

    public static class AttentionEsf {
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        private String price;
        /**
         * Named houseArea here, while the listing row classes use area, so code that moves values
         * between them must map the name.
         */
        private String houseArea;
        private String layout;
        /**
         * Plain text here, unlike the new-house follow item, where commission is an object.
         */
        private String commission;
        /**
         * Null until filled, so check it before iterating.
         */
        private List<String> trait;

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

        public String getLayout() {
            return layout;
        }

        public String getCommission() {
            return commission;
        }

        public List<String> getTrait() {
            return trait;
        }
    }
}
