/*
 * Centred grey 14sp TextView. When the layout gives no text it shows a fixed placeholder; text set
 * in XML is kept, because the check runs after super has applied the attributes.
 */
package com.rent.zona.commponent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The "nothing here" view shown in place of an empty list. */
public class CommonEmptyView extends TextView {

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setTextSize(14);
        if (getText().length() == 0) {
            setText("暂无数据");
        }
    }
}
