/*
 * Holds an img_id and f pair, set once by the constructor and exposed only through getters.
 */
package com.ixsara.besthouse.ui.house.entity;

public class ImageInfo {
    private String img_id;//图片id
    private String f;

    public ImageInfo(String img_id, String f) {
        this.img_id = img_id;
        this.f = f;
    }

    public String getImg_id() {
        return img_id;
    }


    public String getF() {
        return f;
    }

}
