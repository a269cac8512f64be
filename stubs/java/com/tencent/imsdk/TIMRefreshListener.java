// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): conversation refresh listener.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
