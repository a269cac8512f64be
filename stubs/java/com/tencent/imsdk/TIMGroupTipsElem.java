// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): group tips element (groups are not served here).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    TIMGroupTipsElem() {
        super(TIMElemType.Invalid);
    }
}
