/*
 * Mutable holder of one notice, with a getter and a setter per field and no checks on the values.
 */
package com.ixsara.besthouse.ui.chat.entity;

/**
 * One pushed notice (/api/User/userPushRecord). pushType: 1 new house, 2 second-hand house, 3 rental,
 * 4 market news; houseId names the house (or news) it opens.
 */
public class NoticeEntity {
    private int id;
    private String title;
    private String time;
    private int pushType;
    /**
     * An int that is 0 until set, so a notice without a house id cannot be told apart from id 0.
     */
    private int houseId;
    /**
     * Cover image address as text; it is null until set.
     */
    private String coverUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
