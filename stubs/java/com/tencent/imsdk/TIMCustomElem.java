// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a custom element (bytes the app
// defines; here the house card JSON).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
