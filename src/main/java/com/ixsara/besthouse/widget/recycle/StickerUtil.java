/*
 * Keeps a container above a RecyclerView showing the header of the first visible row's section.
 * After each scroll, update asks the adapter, through StickerCallback, for the next header's
 * position and the current header view. It swaps the view into the container only when the section
 * changes, and slides the container up as the next header nears. register must be called first,
 * since update reads the container it sets.
 */
package com.ixsara.besthouse.widget.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header of the section at the top of a RecyclerView in a container above it; the next
 * section's header pushes it up as it arrives. The adapter must implement StickerCallback.
 */
public class StickerUtil {

    private final RecyclerView mRecyclerView;
    private ViewGroup mStickerView;
    private View mCurrentHeader;
    /**
     * MIN_VALUE equals no position and not -1, so the first update always fetches a header.
     */
    private int mNextHeader = Integer.MIN_VALUE;

    public StickerUtil(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void register(ViewGroup stickerView) {
        mStickerView = stickerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                update();
            }
        });
    }

    private void update() {
        // Without a StickerCallback adapter and a linear layout manager, nothing is done and the
        // pinned header stays as it was.
        if (!(mRecyclerView.getAdapter() instanceof StickerCallback)
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        StickerCallback callback = (StickerCallback) mRecyclerView.getAdapter();
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int next = callback.getNextView(first);
        // The same next header means the same section: the pinned header stays.
        if (next != mNextHeader || mCurrentHeader == null) {
            mNextHeader = next;
            View header = callback.getCurrentView(mStickerView, first);
            // When the adapter returns the same view for a new section, the container is left
            // untouched.
            if (header != mCurrentHeader) {
                mStickerView.removeAllViews();
                if (header != null) {
                    // A view can have only one parent, and addView throws otherwise, so the header
                    // is detached from its old parent first.
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    mStickerView.addView(header);
                }
                mCurrentHeader = header;
            }
        }
        float offset = 0;
        View nextView = next == -1 ? null : manager.findViewByPosition(next);
        // For example, a 100px container with the next header's top at 60px gives offset -40,
        // pushing the pinned header up 40px. A top at 100px or more, or a header that is not laid
        // out, leaves the offset at 0.
        if (nextView != null && nextView.getTop() < mStickerView.getHeight()) {
            offset = nextView.getTop() - mStickerView.getHeight();
        }
        mStickerView.setTranslationY(offset);
    }
}
