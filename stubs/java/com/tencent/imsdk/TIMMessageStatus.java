// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): message send states.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}
