// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): read receipt listener.
package com.tencent.imsdk.ext.message;

import java.util.List;

public interface TIMMessageReceiptListener {
    void onRecvReceipt(List<TIMMessageReceipt> receipts);
}
