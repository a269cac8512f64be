/*
 * A ListView whose height grows to fit all its rows, so an enclosing ScrollView does the
 * scrolling.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView inside a ScrollView: it measures all its rows, so the ScrollView scrolls them.
 */
public class ListViewForSV extends ListView {

    public ListViewForSV(Context context) {
        super(context);
    }

    public ListViewForSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForSV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can hold, because its top two bits store the mode.
        // AT_MOST with this size makes the ListView measure every row.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
