// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector), whose older API the app
// calls: one chosen medium.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final int mimeType;
    private final String pictureType;

    /**
     * @param mimeType    PictureMimeType kind: 1 image, 2 video, 3 audio
     * @param pictureType the MIME type, e.g. "image/jpeg"
     */
    public LocalMedia(String path, int mimeType, String pictureType) {
        this.path = path;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }
}
