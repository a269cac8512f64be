// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): an image element; the file at
// path is uploaded when the message is sent, and its sizes (original, thumb) come back as TIMImages.
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path = "";
    final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }
}
