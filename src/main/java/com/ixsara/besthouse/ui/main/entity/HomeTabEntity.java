/*
 * Holds one home-screen shortcut: the title text and the address of its icon picture, with plain
 * getters and setters.
 */
package com.ixsara.besthouse.ui.main.entity;

/**
 * 首页快捷入口：标题（按标题分派跳转）和图标地址
 */
public class HomeTabEntity {
    private String title;
    private String thumb_img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
