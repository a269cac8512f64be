/*
 * Mutable holder of one reply, with a getter and a setter per field; nothing checks or converts
 * the values.
 */
package com.ixsara.besthouse.model;

/**
 * A reply to a listing comment (houseComment/getTwoLevelComment).
 */
public class TwoLevelCommentInfo {
    private String user;//回复人
    private String avatar;
    private String content;
    /**
     * The time is kept as text, so any formatting or ordering is left to whoever shows it.
     */
    private String time;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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
}
