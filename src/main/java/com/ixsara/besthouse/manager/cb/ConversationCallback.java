/*
 * Listener that receives the conversation list whenever that list should be refreshed.
 */
package com.ixsara.besthouse.manager.cb;

import com.tencent.imsdk.TIMConversation;

import java.util.List;

public interface ConversationCallback {
    /**
     * 通知会话列表刷新
     */
    void onRefreshConversation(List<TIMConversation> conversations);
}
