/*
 * Holds read-only team figures: the two money amounts are doubles and the five counters are ints,
 * and each defaults to 0 when no value was filled in.
 */
package com.ixsara.besthouse.activities.team.bean;

/**
 * The answer of team/myTeamCommission: this month's team figures for one house type.
 */
public class TeamInfo {
    /**
     * A double, so adding up or displaying the amount may show floating-point rounding.
     */
    private double achievementPrice;
    private int orderCount;
    private double achievementReceiptsPrice;
    /**
     * Counts of customers, preparation items, follow-ups and houses are whole numbers that start
     * at 0.
     */
    private int sonUserCustomerCount;
    private int preparationRuleCount;
    private int preparationFollowUpCount;
    private int houseCount;

    public double getAchievementPrice() {
        return achievementPrice;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public double getAchievementReceiptsPrice() {
        return achievementReceiptsPrice;
    }

    public int getSonUserCustomerCount() {
        return sonUserCustomerCount;
    }

    public int getPreparationRuleCount() {
        return preparationRuleCount;
    }

    public int getPreparationFollowUpCount() {
        return preparationFollowUpCount;
    }

    public int getHouseCount() {
        return houseCount;
    }
}
