/*
 * Adds a horizontally centered title TextView to a Toolbar, optionally colored from a resource.
 * Each call adds a new view rather than replacing an earlier one, so calling it twice shows two
 * titles. The text size of 15 is in scaled pixels, the default unit of setTextSize(float).
 */
package com.ixsara.besthouse.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class ToolbarHelper {
    public static void addMiddleTitle(Context context,
                                      CharSequence middleTitle, Toolbar toolbar) {
        TextView tv = new TextView(context);
        tv.setText(middleTitle);
        tv.setTextSize(15);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT);
        // CENTER_HORIZONTAL centers the title across the toolbar width rather than in the space
        // left after the navigation icon.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        toolbar.addView(tv, layoutParams);
    }


    public static void addMiddleTitle(Context context,
                                      CharSequence middleTitle, Toolbar toolbar,int res) {
        TextView tv = new TextView(context);
        tv.setText(middleTitle);
        tv.setTextSize(15);
        // res must be a color resource ID; this getColor overload resolves it without applying a
        // theme.
        tv.setTextColor(context.getResources().getColor(res));
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        toolbar.addView(tv, layoutParams);
    }
}
