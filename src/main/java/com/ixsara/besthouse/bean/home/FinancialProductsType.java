/*
 * A getter-only envelope for the product type list, where each type pairs a numeric id with its
 * display title.
 */
package com.ixsara.besthouse.bean.home;

import java.util.List;

/**
 * 金融产品类型（financial/type）：{"status":"y","info":"…","data":[{"id":1,"title":"按揭贷款"}…]}
 */
public class FinancialProductsType {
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
        /**
         * This is a primitive int, so an unset id reads as 0.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
