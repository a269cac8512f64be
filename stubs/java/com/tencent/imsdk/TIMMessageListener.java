// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): new message listener.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
