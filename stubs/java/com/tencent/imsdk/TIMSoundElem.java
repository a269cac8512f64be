// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a voice element; the file at path
// is uploaded when the message is sent and fetched back with getSoundToFile.
package com.tencent.imsdk;

import com.tencent.imsdk.conversation.ProgressInfo;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    String uuid = "";
    String url = "";
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getUuid() {
        return uuid;
    }

    /** In seconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Downloads the voice file into path; cb hears the result on the main thread. */
    public void getSoundToFile(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack cb) {
        ImServer.download(url, path, cb);
    }
}
