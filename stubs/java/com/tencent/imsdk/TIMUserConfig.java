// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): the listeners of the logged-in
// user. Read receipts are not sent by the stand-in, so their settings are only held.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;

public class TIMUserConfig {
    TIMUserStatusListener userStatusListener;
    TIMConnListener connectionListener;
    TIMGroupEventListener groupEventListener;
    TIMRefreshListener refreshListener;
    TIMMessageReceiptListener receiptListener;
    private boolean autoReportDisabled;
    private boolean readReceipt;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener l) {
        userStatusListener = l;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener l) {
        connectionListener = l;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener l) {
        groupEventListener = l;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener l) {
        refreshListener = l;
        return this;
    }

    public TIMUserConfig setMessageReceiptListener(TIMMessageReceiptListener l) {
        receiptListener = l;
        return this;
    }

    public TIMUserConfig disableAutoReport(boolean disabled) {
        autoReportDisabled = disabled;
        return this;
    }

    public TIMUserConfig enableReadReceipt(boolean enabled) {
        readReceipt = enabled;
        return this;
    }
}
