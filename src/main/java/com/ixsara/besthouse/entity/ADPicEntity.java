package com.ixsara.besthouse.entity;

import com.ixsara.besthouse.config.Config;

/**
 * One advert from /index.php/api/adv/home (splash and home banner).
 */
public class ADPicEntity {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The picture's full address: a server path like uploads/a.jpg gets Config.imgUrl before it. */
    public String getImage() {
        if (image == null || image.isEmpty() || image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        return Config.imgUrl + (image.startsWith("/") ? image.substring(1) : image);
    }

    public void setImage(String image) {
        this.image = image;
    }
}
