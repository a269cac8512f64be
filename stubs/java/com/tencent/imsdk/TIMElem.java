// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a message element.
package com.tencent.imsdk;

public abstract class TIMElem {
    final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
