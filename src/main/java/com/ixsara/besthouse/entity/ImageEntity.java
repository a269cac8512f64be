package com.ixsara.besthouse.entity;

/**
 * One picture of a house: its id and address.
 */
public class ImageEntity {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
