// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): log listener.
package com.tencent.imsdk;

public interface TIMLogListener {
    void log(int level, String tag, String msg);
}
