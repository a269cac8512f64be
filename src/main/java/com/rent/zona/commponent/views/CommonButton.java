package com.rent.zona.commponent.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Small rounded label/button whose fill colour is set in code. */
public class CommonButton extends AppCompatTextView {

    public CommonButton(Context context) {
        this(context, null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Fills the button with the given ARGB colour, keeping the rounded corners. */
    public void setEnableColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        bg.setColor(color);
        setBackground(bg);
    }
}
