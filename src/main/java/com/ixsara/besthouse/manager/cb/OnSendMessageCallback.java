/*
 * Listener for send results and draft updates; every method is empty by default, so subclasses
 * override only the events they need.
 */
package com.ixsara.besthouse.manager.cb;

import com.ixsara.besthouse.manager.im.msg.IMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

/**
 * 发送Msg监听
 */
public abstract class OnSendMessageCallback {
    public void onSuccess(IMessage imMsg, TIMMessage message){};

    public void onErr(IMessage imMsg, String errMsg){};

    public void onUpdateDraft(TIMConversation conversation){};
}
