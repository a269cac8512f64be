// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): result of a friend request.
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    final String identifier;

    public TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }
}
