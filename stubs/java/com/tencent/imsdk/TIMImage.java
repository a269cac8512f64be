// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): one size of an uploaded image,
// served by the backend stand-in and fetched back from its URL.
package com.tencent.imsdk;

import com.tencent.imsdk.conversation.ProgressInfo;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String url;
    private final long width;
    private final long height;

    TIMImage(TIMImageType type, String uuid, String url, long width, long height) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Downloads the image into path; cb hears the result on the main thread. */
    public void getImage(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack cb) {
        ImServer.download(url, path, cb);
    }
}
