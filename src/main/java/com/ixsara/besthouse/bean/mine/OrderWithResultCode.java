/*
 * A getter-only envelope shared by the two withdrawal calls. getData() returns null when no data
 * object was filled, so check it before reading the order id.
 */
package com.ixsara.besthouse.bean.mine;

/**
 * 提现下单（myUser/orderWith）与确认提现（myUser/sureWithOrder）：{"status":"y","info":"…","data":{"order_id":"…"}}
 */
public class OrderWithResultCode {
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
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
