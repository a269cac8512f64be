/*
 * Single-method callback that receives sent text content with an untyped companion object.
 */
package com.ixsara.besthouse.manager.im.weidgt.cb;

public interface InputCallback {

    /**
     * 发送消息事件
     */
    void send(String content, Object obj);

}
