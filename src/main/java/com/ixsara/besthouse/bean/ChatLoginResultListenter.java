/*
 * Callback for a chat login result: a failure flag plus message text.
 */
package com.ixsara.besthouse.bean;

//聊天登录回调监听
public interface ChatLoginResultListenter {
    void onListenter(boolean isFailue,String content);
}
