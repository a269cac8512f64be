package com.ixsara.besthouse.adapter.aboutcustomer;

/**
 * One follow-up record of a customer: when, who (role and name) and what was done.
 */
public class CustomerFollowBean {

    private String time;
    private String nameType;
    private String name;
    private String info;

    public CustomerFollowBean(String time, String nameType, String name, String info) {
        this.time = time;
        this.nameType = nameType;
        this.name = name;
        this.info = info;
    }

    public String getTime() {
        return time;
    }

    public String getNameType() {
        return nameType;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
