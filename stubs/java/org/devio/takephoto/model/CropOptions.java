// Stand-in for TakePhoto (org.devio.takephoto:takephoto_library), not served: crop aspect ratio.
package org.devio.takephoto.model;

import java.io.Serializable;

/**
 * Aspect ratio only; the library's CropOptions also sets output size and own crop.
 */
public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
