/*
 * Wraps one team member for passing between components as a Parcel: an int id followed by three
 * strings. Reading and writing are strictly positional, so the constructor and writeToParcel must
 * stay in step. Only the id, name and mobile have getters.
 */
package com.ixsara.besthouse.activities.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member of the team (team/userList), handed to MemberAchievementActivity as a Parcelable.
 */
public class Member implements Parcelable {
    private int son_user_id;
    private String name;
    private String mobile;
    private String avatar;

    /**
     * Order here must match writeToParcel: son_user_id, name, mobile, avatar.
     */
    protected Member(Parcel in) {
        son_user_id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        avatar = in.readString();
    }

    /**
     * Framework entry point that turns a Parcel back into a Member by calling the protected
     * constructor.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first and as an int, so the reader's readInt call comes first as well.
        dest.writeInt(son_user_id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(avatar);
    }

    public int getSon_user_id() {
        return son_user_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
