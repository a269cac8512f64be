// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a conversation draft, kept locally.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();
    private final long timestamp = System.currentTimeMillis() / 1000;

    public void addElem(TIMElem elem) {
        elems.add(elem);
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    /** In seconds. */
    public long getTimestamp() {
        return timestamp;
    }
}
