package com.ixsara.besthouse.manager.cb;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.util.List;

/**
 * 接收消息刷新和消息已读通知
 */
public interface MessageRefreshCallback {
    /**
     * 消息已读状态变更通知{@link TIMMessageReceipt}
     *
     * @param msgReceipts 已读回执列表
     */
    void onRevReceipt(List<TIMMessageReceipt> msgReceipts);

    /**
     * 消息刷新
     *
     * @param messages 新消息列表
     */
    void onNewMessages(List<TIMMessage> messages);
}
