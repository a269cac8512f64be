package com.ixsara.besthouse.activities.team.bean;

import java.util.List;

/**
 * The answer of team/userList: one page of members and the total count.
 */
public class MemberList {
    private int userCount;
    private List<Member> userList;

    public int getUserCount() {
        return userCount;
    }

    public List<Member> getUserList() {
        return userList;
    }
}
