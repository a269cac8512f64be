// Stand-in for TakePhoto (org.devio.takephoto:takephoto_library), not served: compression limits.
package org.devio.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    /** Longest side in pixels. */
    private int maxPixel = 1200;
    /** Largest file size in bytes. */
    private int maxSize = 100 * 1024;

    private CompressConfig() {
    }

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * The library's Builder can also switch pixel or quality compression off; this stub always
     * applies both.
     */
    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
