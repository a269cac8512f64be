/*
 * A getter-only envelope whose data is a JSON array of products, so getData() yields a list rather
 * than one object. Each product is a flat set of strings with no nested values.
 */
package com.ixsara.besthouse.bean.home;

import java.util.List;

/**
 * 金融产品列表（financial/products）：每个产品的名称、图标、利率、额度、周期、下款时间与优惠政策
 */
public class FinancialProductsCommand {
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
        private String title;
        private String logo;
        /**
         * The rate, quota range, cycle and disbursement time are kept as text. Nothing here parses
         * numbers or ranges out of them, so any arithmetic needs a parse step first.
         */
        private String loan_rate;
        private String quota_range;
        private String loan_cycle;
        private String next_time;
        private String favoured_policy;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getLoan_rate() {
            return loan_rate;
        }

        public String getQuota_range() {
            return quota_range;
        }

        public String getLoan_cycle() {
            return loan_cycle;
        }

        public String getNext_time() {
            return next_time;
        }

        public String getFavoured_policy() {
            return favoured_policy;
        }
    }
}
