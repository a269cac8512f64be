// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): what a friend check asks.
package com.tencent.imsdk.friendship;

import java.util.List;

public class TIMFriendCheckInfo {
    public List<String> users;
    public int checkType;

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }
}
