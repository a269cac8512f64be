package com.ixsara.besthouse.activities.team.bean;

/**
 * One row of team/teamCustomerList: a customer of the team and the house they want.
 */
public class Guest {
    private int id;
    private String name;
    private String sex;
    private String mobile;
    private String houseTitle;
    private String grade;
    private String houseType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getGrade() {
        return grade;
    }

    public String getHouseType() {
        return houseType;
    }
}
