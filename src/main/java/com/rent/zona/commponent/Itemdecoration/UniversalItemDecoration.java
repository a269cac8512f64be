/*
 * Lets a subclass choose, per adapter position, the space around each RecyclerView row and how
 * that space is painted. During layout, RecyclerView calls getItemOffsets(Rect, ...) for each
 * child, which asks the abstract per-position method for a Decoration. onDraw asks again for every
 * attached child and lets the returned Decoration paint its margins. Both passes call the
 * per-position method, so it should give the same answer for a position each time.
 */
package com.rent.zona.commponent.Itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration decided per adapter position: {@link #getItemOffsets(int)} returns the space
 * around the item (px), or null for none. A {@link ColorDecoration} fills that space with a colour.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child without an adapter position gets no offsets, so the subclass is never asked
        // about -1.
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // ItemDecoration.onDraw runs before the children are drawn, so the fill sits beneath
            // the rows.
            Decoration decoration = getItemOffsets(position);
            if (decoration != null) {
                decoration.drawItemOffset(c, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }
    }

    public abstract static class Decoration {
        /**
         * Pixel widths of the space on each side of the item; they become the outRect insets.
         */
        public int left, top, right, bottom;

        /** Draws into the offset area around an item whose bounds are given. */
        public abstract void drawItemOffset(Canvas c, int itemLeft, int itemTop, int itemRight, int itemBottom);
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;
        private final Paint paint = new Paint();

        @Override
        public void drawItemOffset(Canvas c, int l, int t, int r, int b) {
            // A colour of 0 is fully transparent, so drawing would change nothing.
            if (decorationColor == 0) {
                return;
            }
            paint.setColor(decorationColor);
            // For an item at 10,20,110,70 with 5 left/right and 4 top/bottom: the left strip is x
            // 5..10, y 16..74 and the right strip is x 110..115 with the same height, so the side
            // strips cover the corners; the top strip is x 10..110, y 16..20 and the bottom strip
            // is y 70..74.
            c.drawRect(l - left, t - top, l, b + bottom, paint);
            c.drawRect(r, t - top, r + right, b + bottom, paint);
            c.drawRect(l, t - top, r, t, paint);
            c.drawRect(l, b, r, b + bottom, paint);
        }
    }
}
