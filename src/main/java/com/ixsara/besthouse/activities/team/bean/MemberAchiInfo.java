package com.ixsara.besthouse.activities.team.bean;

import java.util.List;

/**
 * The answer of team/sonUserCommission: one member's figures and a page of their customers.
 */
public class MemberAchiInfo {
    private double achievementPrice;
    private double achievementReceiptsPrice;
    private int orderCount;
    private List<Customer> userList;

    public double getAchievementPrice() {
        return achievementPrice;
    }

    public double getAchievementReceiptsPrice() {
        return achievementReceiptsPrice;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<Customer> getUserList() {
        return userList;
    }
}
