/*
 * Holds one comment on a house as plain fields with getters and setters. Nothing here is computed
 * or checked, so each field stays at its default (0 for the id, null for the rest) until its
 * setter runs.
 */
package com.ixsara.besthouse.ui.house.entity;

import java.util.List;

/**
 * A comment on a house (the detail's comment[]).
 */
public class HouseCommentEntity {
    private int id;
    private String user;
    private String avatar;
    private String content;
    private String time;
    /**
     * Picture addresses attached to the comment. The field is null until setImages is called, and
     * no empty list is put in its place.
     */
    private List<String> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
