/*
 * Carries one viewing row between components as a Parcel of one int followed by eight strings. The
 * Parcel constructor and writeToParcel must keep the same field order, because the parcel stores
 * values by position and not by name. The getters are read-only; nothing in this class changes a
 * field after it has been rebuilt.
 */
package com.ixsara.besthouse.activities.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of team/teamTakeALook: a viewing by a team member, handed to LookDetailActivity as a
 * Parcelable.
 */
public class LookItem implements Parcelable {
    private int id;
    private String name;
    private String sex;
    private String mobile;
    private String grade;
    private String houseTitle;
    /**
     * The agent pair is a second person on the row, distinct from the customer's name and mobile.
     */
    private String agentUser;
    private String agentMobile;
    private String time;

    /**
     * Reads id first as an int, then the eight strings in declaration order; swapping any two
     * string reads would silently exchange their values, since every one of them is a string.
     */
    protected LookItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sex = in.readString();
        mobile = in.readString();
        grade = in.readString();
        houseTitle = in.readString();
        agentUser = in.readString();
        agentMobile = in.readString();
        time = in.readString();
    }

    /**
     * Used by the framework to rebuild LookItem instances and arrays from a Parcel; it only calls
     * the protected constructor.
     */
    public static final Creator<LookItem> CREATOR = new Creator<LookItem>() {
        @Override
        public LookItem createFromParcel(Parcel in) {
            return new LookItem(in);
        }

        @Override
        public LookItem[] newArray(int size) {
            return new LookItem[size];
        }
    };

    /**
     * 0: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int, matching the first read in the constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(mobile);
        dest.writeString(grade);
        dest.writeString(houseTitle);
        dest.writeString(agentUser);
        dest.writeString(agentMobile);
        dest.writeString(time);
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

    public String getGrade() {
        return grade;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getAgentUser() {
        return agentUser;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public String getTime() {
        return time;
    }
}
