/*
 * Holds one immutable entry cell: an image address and its caption, both set only through the
 * constructor and each returned as given.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

/**
 * 首页/我的 入口格子：图片地址和名称
 */
public class HomeCollectionBean {
    private String homeImageUrl;
    private String homeImageName;

    public HomeCollectionBean(String homeImageUrl, String homeImageName) {
        this.homeImageUrl = homeImageUrl;
        this.homeImageName = homeImageName;
    }

    public String getHomeImageUrl() {
        return homeImageUrl;
    }

    public String getHomeImageName() {
        return homeImageName;
    }
}
