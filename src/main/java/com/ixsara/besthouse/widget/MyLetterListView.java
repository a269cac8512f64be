/*
 * Draws the 26 letters down the view in equal cells and maps a touch's y position to one cell. The
 * listener hears each new letter as the finger slides, and lifting the finger clears the
 * highlight.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index down the side of the city list; touching or sliding over a letter reports it.
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means no letter is highlighted. Otherwise it is the index into LETTERS of the letter
     * being touched.
     */
    private int mChoose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        // The text size is the smaller of 80% of a cell and 12 sp, so a short view shrinks the
        // letters to fit.
        mPaint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            // The baseline sits 80% of the way down each cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 520 and y 130 give 130 / 520 * 26 = 6.5, which becomes index 6, "G".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight without notifying the listener.
                mChoose = -1;
                invalidate();
                return true;
            default:
                // Only a change of letter is reported. A touch above or below the view gives an
                // index outside 0-25, which is ignored.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for every action keeps the move events coming to this view.
                return true;
        }
    }
}
