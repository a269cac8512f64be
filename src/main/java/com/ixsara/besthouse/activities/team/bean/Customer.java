/*
 * Moves one customer record between Android components by flattening its fields into a Parcel and
 * rebuilding them from it, with the nested audit-log entries carried as a typed list of their own
 * Parcelable type. The parcel layout is positional: the Parcel constructor and writeToParcel must
 * list the same fields in the same order and with the same types, or every later field is read
 * from the wrong slot.
 */
package com.ixsara.besthouse.activities.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's customer and how far the deal has come (numberStatus 1-4), with its audit log;
 * handed to AchievementDetailActivity as a Parcelable.
 */
public class Customer implements Parcelable {
    private int id;
    private String user;
    private String sex;
    private String phone;
    private String houseTitle;
    private String houseType;
    private String status;
    private int numberStatus;
    private List<UserAuditLogsBean> userAuditLogs;

    /**
     * Reads in exactly the order writeToParcel writes: one int, six strings, one int, then the log
     * list. A new field has to go in at the same position in both methods.
     */
    protected Customer(Parcel in) {
        id = in.readInt();
        user = in.readString();
        sex = in.readString();
        phone = in.readString();
        houseTitle = in.readString();
        houseType = in.readString();
        status = in.readString();
        numberStatus = in.readInt();
        // Rebuilds each log entry through the nested CREATOR. Because the writer never sends null,
        // a customer whose log was null arrives with an empty list instead.
        userAuditLogs = in.createTypedArrayList(UserAuditLogsBean.CREATOR);
    }

    /**
     * Framework hook for unparcelling single customers or arrays of them; it only delegates to the
     * protected Parcel constructor, which is the only constructor this class has.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(user);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(houseTitle);
        dest.writeString(houseType);
        dest.writeString(status);
        dest.writeInt(numberStatus);
        // A null log is written as an empty list, so the reader always finds a list to read; after
        // a round trip, null has become an empty list.
        dest.writeTypedList(userAuditLogs == null ? new ArrayList<>() : userAuditLogs);
    }

    public String getUser() {
        return user;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getStatus() {
        return status;
    }

    public int getNumberStatus() {
        return numberStatus;
    }

    public List<UserAuditLogsBean> getUserAuditLogs() {
        return userAuditLogs;
    }

    /** One line of the customer's audit log: when, and the status it reached. */
    public static class UserAuditLogsBean implements Parcelable {
        private String time;
        private String auditStatus;

        /**
         * Mirrors writeToParcel below, with time first and then auditStatus; both are plain
         * strings and may be null.
         */
        protected UserAuditLogsBean(Parcel in) {
            time = in.readString();
            auditStatus = in.readString();
        }

        public static final Creator<UserAuditLogsBean> CREATOR = new Creator<UserAuditLogsBean>() {
            @Override
            public UserAuditLogsBean createFromParcel(Parcel in) {
                return new UserAuditLogsBean(in);
            }

            @Override
            public UserAuditLogsBean[] newArray(int size) {
                return new UserAuditLogsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(auditStatus);
        }

        public String getTime() {
            return time;
        }

        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
