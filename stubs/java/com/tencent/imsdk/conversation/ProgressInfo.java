// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): download progress (never reported by the stand-in).
package com.tencent.imsdk.conversation;

public class ProgressInfo {
}
