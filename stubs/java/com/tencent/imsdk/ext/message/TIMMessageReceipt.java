// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a read receipt (the stand-in sends none).
package com.tencent.imsdk.ext.message;

public class TIMMessageReceipt {
}
