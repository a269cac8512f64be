package com.ixsara.besthouse.bean.home;

/**
 * A poster template in the picker: the thumbnail's URI.
 */
public class PosterType {
    private String thumb_img;

    public PosterType(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
