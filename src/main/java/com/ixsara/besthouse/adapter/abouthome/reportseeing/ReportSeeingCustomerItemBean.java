/*
 * Holds one customer row as seven immutable strings, set only through the constructor. Since all
 * the arguments share one type, the order at each call site matters: swapping, say, jinDu and
 * phoneNumber still compiles but shows the phone number in the progress slot.
 */
package com.ixsara.besthouse.adapter.abouthome.reportseeing;

/**
 * A reported customer as one row of the report list: who, the progress (进度), and the project.
 */
public class ReportSeeingCustomerItemBean {

    private String customerName;
    private String customerGender;
    private String jinDu;
    private String phoneNumber;
    private String houseName;
    private String houseType;
    /**
     * A string like the other fields, so any grading scheme stays the caller's concern.
     */
    private String grade;

    /**
     * The argument order is name, gender, progress, phone, house name, house type, grade; the
     * progress value comes before the phone number.
     */
    public ReportSeeingCustomerItemBean(String customerName, String customerGender, String jinDu, String phoneNumber,
                                        String houseName, String houseType, String grade) {
        this.customerName = customerName;
        this.customerGender = customerGender;
        this.jinDu = jinDu;
        this.phoneNumber = phoneNumber;
        this.houseName = houseName;
        this.houseType = houseType;
        this.grade = grade;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public String getJinDu() {
        return jinDu;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getGrade() {
        return grade;
    }
}
