// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector), whose older API the app
// calls: media kinds as ints (0 all, 1 image, 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
