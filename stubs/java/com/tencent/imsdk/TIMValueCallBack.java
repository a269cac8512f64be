// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): result callback of an IM call with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
