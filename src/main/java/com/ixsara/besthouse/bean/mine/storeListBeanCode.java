/*
 * Holds one parsed store-detail reply, with its status, its message text and the store record,
 * which reuses the InfoBean type from storeListBean.
 */
package com.ixsara.besthouse.bean.mine;

/**
 * 门店详情（myUser/storeDetail）：{"status":"y","info":"…","data":门店}
 */
public class storeListBeanCode {
    private String status;
    private String info;
    private storeListBean.InfoBean data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public storeListBean.InfoBean getData() {
        return data;
    }
}
