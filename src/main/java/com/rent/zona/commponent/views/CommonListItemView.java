/*
 * Row view that inflates its layout into itself, so this LinearLayout becomes the parent of the
 * inflated views, and offers text setters for the left and right TextViews found in it.
 */
package com.rent.zona.commponent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rent.zona.commponent.R;

/** One row: label on the left, value and an icon (id view_right_icon) on the right. */
public class CommonListItemView extends LinearLayout {

    /**
     * Both views are looked up once after inflation, and the setters only change their text.
     */
    private final TextView leftTv;
    private final TextView rightTv;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.commponent_list_item_view, this, true);
        leftTv = findViewById(R.id.commponent_item_left);
        rightTv = findViewById(R.id.commponent_item_right);
    }

    public void setLeftText(String text) {
        leftTv.setText(text);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }
}
