// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): conversation types.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
