// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a friend request.
package com.tencent.imsdk.friendship;

public class TIMFriendRequest {
    public final String identifier;

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }
}
