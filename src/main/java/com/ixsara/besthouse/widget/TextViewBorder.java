/*
 * Draws the text first, then strokes a rectangle over it with a one-dp pen in the colour the text
 * currently has. Because of that, a state colour list changes the frame together with the text.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView framed by a thin border in its text colour (the feature tags of a project).
 */
public class TextViewBorder extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewBorder(Context context) {
        super(context);
    }

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(getCurrentTextColor());
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view. At density 2 the 2px line runs from 1 to width minus 1.
        float half = stroke / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
