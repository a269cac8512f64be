package com.ixsara.besthouse.model;

import java.io.Serializable;

/**
 * A reported customer as the case-field review list (Audit/list) returns it. status is the text
 * of the report's state (e.g. 待审核, 已带看); count, on every row, is the total of the tab.
 * Serializable because the row is handed to the detail screen as an extra.
 */
public class AuditListInfo implements Serializable {

    private int id;
    private int perparation_audit_id;
    private int count;
    private String name;
    private String sex;
    private String tel;
    private String houseType;
    private String title;
    private String status;
    private String grade;
    private String lookUser;
    private String lookTel;
    private String lookTime;

    public int getId() {
        return id;
    }

    public int getPerparation_audit_id() {
        return perparation_audit_id;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getGrade() {
        return grade;
    }

    public String getLookUser() {
        return lookUser;
    }

    public String getLookTel() {
        return lookTel;
    }

    public String getLookTime() {
        return lookTime;
    }
}
