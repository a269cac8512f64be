/*
 * A ring with a grey full track and an orange arc drawn clockwise from the top, sized to
 * mProgress, with centred text. runAnimate drives mProgress from 0 to the target over one second
 * through a ValueAnimator, and every update redraws the view.
 */
package com.ixsara.besthouse.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills to a percentage (0-100) with a text in the middle (the commission figures).
 */
public class MyRoundProcess extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * A percentage from 0 to 100, read by onDraw to size the arc.
     */
    private float mProgress;
    private String mText = "";
    private ValueAnimator mAnimator;

    public MyRoundProcess(Context context) {
        super(context);
    }

    public MyRoundProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoundProcess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public float getProgress() {
        return mProgress;
    }

    /** Fills the ring from 0 to progress (capped at 100) over one second. */
    public void runAnimate(int progress) {
        // Any running animation is stopped first, so two animators never write mProgress at the
        // same time.
        cancelAnimate();
        // The target is also clamped from below. Example: 150 animates to 100, and -5 gives 0.
        mAnimator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(100, progress)));
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float because the animator was built with ofFloat.
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void cancelAnimate() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Cancelling leaves mProgress where the animation stopped.
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 6 * density;
        // The ring is shrunk by one stroke width so half of the stroke, centred on the oval's
        // edge, still fits. Example: for 100x80 at density 2 the stroke is 12 and the size 68, so
        // left is 16 and top is 6.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Color.parseColor("#eeeeee"));
        // A full grey circle is drawn first, as the track behind the progress arc.
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(Color.parseColor("#f35d14"));
        // Drawing starts at -90 degrees, which is the top, and sweeps clockwise. Example: a
        // progress of 25 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mRingPaint);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The ascent is negative, so subtracting half of ascent plus descent centres the text
        // vertically on the view's middle.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
