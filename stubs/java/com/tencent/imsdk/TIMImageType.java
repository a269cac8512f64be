// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): image sizes of an image element.
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb
}
