/*
 * Sends touch events to a ScaleGestureDetector, which scales the whole view between 1x and 4x and
 * keeps the running factor in scale. When isOpen is false, touches get the normal ImageView
 * handling instead. The scale type is chosen once, on attach, from initModel, so initModel must be
 * set before the view is attached.
 */
package com.example.mylibrary.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that can be zoomed with two fingers while {@link #isOpen} is true.
 * {@link #initModel} picks the initial fit: 3 fills the view (crop), anything else fits inside.
 */
public class PinchImageView extends AppCompatImageView {

    public int initModel;
    public boolean isOpen = true;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies the running scale by the gesture's factor and clamps it: at 3.5 a
                // factor of 1.5 gives 5.25, which is held at 4.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setScaleType(initModel == 3 ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOpen) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Returning true keeps this view receiving the whole gesture, including the second
        // finger's events.
        return true;
    }
}
