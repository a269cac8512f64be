package com.ixsara.besthouse.widget.recycle;

import android.view.View;
import android.view.ViewGroup;

/**
 * Implemented by an adapter whose list has section headers that StickerUtil pins at the top.
 */
public interface StickerCallback {
    /** The header view of the section holding itemPosition (null for none). */
    View getCurrentView(ViewGroup stickerView, int itemPosition);

    /** The position of the next section's header after itemPosition, or -1. */
    int getNextView(int itemPosition);
}
