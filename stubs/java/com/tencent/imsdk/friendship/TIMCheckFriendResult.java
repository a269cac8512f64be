// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): result of a friend check for one user.
package com.tencent.imsdk.friendship;

public class TIMCheckFriendResult {
    final String identifier;
    /** 0 none, 1 in my list, 2 I am in theirs, 3 both ways. */
    final int resultType;

    public TIMCheckFriendResult(String identifier, int resultType) {
        this.identifier = identifier;
        this.resultType = resultType;
    }
}
