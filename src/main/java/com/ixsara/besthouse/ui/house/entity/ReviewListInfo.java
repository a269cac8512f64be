/*
 * Carries one review (text, time, author, counts, avatar and image links) and implements
 * Parcelable so it can pass between Android components. The Parcel constructor and writeToParcel
 * must move the fields in exactly the same order and types: three strings, four ints, a string, an
 * int, then the string list. CREATOR rebuilds instances through that constructor.
 */
package com.ixsara.besthouse.ui.house.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReviewListInfo implements Parcelable {

    private String content;//评论内容
    private String time;//评论的时间
    private String user;//评论人的姓名
    private int id;
    private int commentNumber;//评论的数量
    private int likesNumber;//喜欢的数量
    private int give;//是否点赞
    private String avatar;
    private int houseCommentCount;
    private List<String> images;

    /**
     * Leaves the int fields at 0 and the references null until the setters run.
     */
    public ReviewListInfo() {
    }


    /**
     * Reads fields back in the order writeToParcel wrote them. A new field must be inserted at the
     * same position in both methods, or every later value is read from the wrong slot.
     */
    protected ReviewListInfo(Parcel in) {
        content = in.readString();
        time = in.readString();
        user = in.readString();
        id = in.readInt();
        commentNumber = in.readInt();
        likesNumber = in.readInt();
        give = in.readInt();
        avatar = in.readString();
        houseCommentCount = in.readInt();
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // getImages can still be null after a round trip.
        images = in.createStringArrayList();
    }

    /**
     * Android needs this public static CREATOR field to unparcel the class; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ReviewListInfo> CREATOR = new Creator<ReviewListInfo>() {
        @Override
        public ReviewListInfo createFromParcel(Parcel in) {
            return new ReviewListInfo(in);
        }

        @Override
        public ReviewListInfo[] newArray(int size) {
            return new ReviewListInfo[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getLikesNumber() {
        return likesNumber;
    }

    public void setLikesNumber(int likesNumber) {
        this.likesNumber = likesNumber;
    }

    public int getGive() {
        return give;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHouseCommentCount() {
        return houseCommentCount;
    }

    public void setHouseCommentCount(int houseCommentCount) {
        this.houseCommentCount = houseCommentCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(user);
        dest.writeInt(id);
        dest.writeInt(commentNumber);
        dest.writeInt(likesNumber);
        dest.writeInt(give);
        dest.writeString(avatar);
        dest.writeInt(houseCommentCount);
        // Written last to match the read order in the Parcel constructor; writeStringList also
        // accepts a null list.
        dest.writeStringList(images);
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
