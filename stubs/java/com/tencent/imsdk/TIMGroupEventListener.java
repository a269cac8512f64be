// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): group event listener (groups are not served here).
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
