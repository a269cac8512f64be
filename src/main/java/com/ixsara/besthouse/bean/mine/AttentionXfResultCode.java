/*
 * A getter-only envelope for followed new developments. Unlike the second-hand and rental follow
 * items, each item carries property type, sale status and renovation text, and its commission is a
 * nested object that holds only a rate.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * 我关注的新房（myUser/attentionHouse, status 1）：{"status":"y","info":"…","data":[楼盘…]}
 */
public class AttentionXfResultCode {
    private String status;
    private String info;
    private List<AttentionXf> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<AttentionXf> getData() {
        return data;
    }

    public static class AttentionXf {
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
         * An int count read apart from the single commission object below, which reads as 0 when
         * unset. Nothing here ties the two together.
         */
        private int commissionCount;
        /**
         * A single object here, whereas the detail response's commission is a list, so only one
         * rate is available from this item.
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

        /** 第一个佣金方案 */
        public static class CommissionBean {
            /**
             * The rate is kept as text, and nothing here converts it to a number.
             */
            private String commission_rate;

            public String getCommission_rate() {
                return commission_rate;
            }
        }
    }
}
