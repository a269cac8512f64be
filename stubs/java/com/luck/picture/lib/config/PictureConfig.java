// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector), whose older API the app
// calls: request codes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
