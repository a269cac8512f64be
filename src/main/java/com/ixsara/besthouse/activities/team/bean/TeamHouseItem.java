/*
 * Holds one listing row with read-only fields. Price, area, layout and commission are kept as
 * display strings, while commissionCount is an int.
 */
package com.ixsara.besthouse.activities.team.bean;

import java.util.List;

/**
 * One row of team/teamHouseList: a listing published by a team member.
 */
public class TeamHouseItem {
    private int id;
    private String photo;
    private String title;
    private String subtitle;
    private String commission;
    private int commissionCount;
    private String layout;
    private String area;
    private String price;
    /**
     * May be null when no traits were supplied, so callers that need a count should use
     * getTraitSize.
     */
    private List<String> trait;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCommission() {
        return commission;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    public String getLayout() {
        return layout;
    }

    public String getArea() {
        return area;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTrait() {
        return trait;
    }

    /** The number of traits, 0 when the listing has none. */
    public int getTraitSize() {
        // For example, a null list gives 0, and a list of three traits gives 3.
        return trait == null ? 0 : trait.size();
    }
}
