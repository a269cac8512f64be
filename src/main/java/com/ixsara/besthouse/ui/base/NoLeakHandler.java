package com.ixsara.besthouse.ui.base;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner (an activity or a fragment) only weakly, so queued
 * messages do not keep a closed screen alive. Subclasses override handleMessage.
 */
public class NoLeakHandler extends Handler {

    private final WeakReference<Object> mOwner;

    public NoLeakHandler(Object owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    /** The owner, or null once it has been collected. */
    public Object getOwner() {
        return mOwner.get();
    }
}
