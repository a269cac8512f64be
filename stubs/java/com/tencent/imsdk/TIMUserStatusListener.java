// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): user status listener (kicked off, signature expired).
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
