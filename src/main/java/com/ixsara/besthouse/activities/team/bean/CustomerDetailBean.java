/*
 * Holds one customer's detail as fourteen read-only string fields, including values such as
 * number, budget and area that might look numeric, so any parsing or formatting is left to the
 * screen that shows them. The class has no constructor or setter, so nothing in it assigns a value
 * and an absent field stays null.
 */
package com.ixsara.besthouse.activities.team.bean;

/**
 * The answer of user/myCustomerDetail: one customer's wishes and the broker who brought them.
 */
public class CustomerDetailBean {
    private String name;
    private String grade;
    private String type;
    private String region;
    private String customer_tel;
    /**
     * Kept as a string like every other field, so a missing or non-numeric value yields null or
     * the raw text rather than an error.
     */
    private String number;
    private String budget;
    private String area;
    private String layout;
    private String orientation;
    private String property_type;
    private String renovate;
    /**
     * The part_ pair is a second name and phone, separate from the customer's own customer_tel.
     */
    private String part_name;
    private String part_tel;

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getType() {
        return type;
    }

    public String getRegion() {
        return region;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public String getNumber() {
        return number;
    }

    public String getBudget() {
        return budget;
    }

    public String getArea() {
        return area;
    }

    public String getLayout() {
        return layout;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getProperty_type() {
        return property_type;
    }

    public String getRenovate() {
        return renovate;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart_tel() {
        return part_tel;
    }
}
