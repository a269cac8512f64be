/*
 * A getter-only envelope whose data object holds a single balance string. Keeping it as text keeps
 * trailing zeros such as the two decimals in the example.
 */
package com.ixsara.besthouse.bean.mine;

/**
 * 我的余额（myUser/balance）：{"status":"y","info":"…","data":{"balance":"0.00"}}
 */
public class BalanceResultCode {
    private String status;
    private String info;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
