// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): message element types.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Face, Location, Custom
}
