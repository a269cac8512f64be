/*
 * A getter-only envelope for the balance history list. Each entry is four strings, and nothing
 * here parses or reformats them.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * 收支明细（myUser/orderList）：{"status":"y","info":"…","data":[{title,time,dealMoney,balance}…]}
 */
public class BalanceDetailResultCode {
    private String status;
    private String info;
    private List<BalanceDetail> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<BalanceDetail> getData() {
        return data;
    }

    /** 一条收支：名称、时间、变动金额（带正负号）与变动后的余额 */
    public static class BalanceDetail {
        private String title;
        private String time;
        /**
         * Signed text, so reading it as a number needs a parse that accepts a leading plus or
         * minus.
         */
        private String dealMoney;
        private String balance;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getDealMoney() {
            return dealMoney;
        }

        public String getBalance() {
            return balance;
        }
    }
}
