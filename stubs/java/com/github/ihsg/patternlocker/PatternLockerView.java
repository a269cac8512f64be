// Stand-in for PatternLocker (com.github.ihsg:PatternLocker PatternLockerView), not served: a 3x3
// grid of cells numbered 0..8 row by row; a drag through the cells reports their indices to the
// OnPatternChangeListener, and the drawing clears itself a second after the finger lifts.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private static final int COLOR_NORMAL = 0xFFCCCCCC, COLOR_HIT = 0xFF24AD9D, COLOR_ERROR = 0xFFF4511E;
    private static final long FREEZE_DURATION = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mHitIndexList = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPatternChangeListener mListener;
    private boolean mIsError;
    private float mEndX, mEndY;

    private final Runnable mClearTask = new Runnable() {
        @Override
        public void run() {
            clearHitState();
        }
    };

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        mListener = listener;
    }

    /** Shows the current drawing in the error colour (true) or the normal one. */
    public void updateStatus(boolean isError) {
        mIsError = isError;
        invalidate();
    }

    public void clearHitState() {
        mHandler.removeCallbacks(mClearTask);
        mHitIndexList.clear();
        mIsError = false;
        if (mListener != null) mListener.onClear(this);
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - 3 * cellSize()) / 2 + (index % 3 + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        return (getHeight() - 3 * cellSize()) / 2 + (index / 3 + 0.5f) * cellSize();
    }

    /** Adds the cell under (x, y) to the drawing; true when a new cell was hit. */
    private boolean hit(float x, float y) {
        float radius = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            if (!mHitIndexList.contains(i) && Math.hypot(x - centerX(i), y - centerY(i)) <= radius) {
                mHitIndexList.add(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);
        mEndX = event.getX();
        mEndY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mClearTask);
                mHitIndexList.clear();
                mIsError = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                hit(mEndX, mEndY);
                if (mListener != null) mListener.onStart(this);
                break;
            case MotionEvent.ACTION_MOVE:
                if (hit(mEndX, mEndY) && mListener != null) mListener.onChange(this, new ArrayList<>(mHitIndexList));
                break;
            case MotionEvent.ACTION_UP:
                hit(mEndX, mEndY);
                if (mListener != null) mListener.onComplete(this, new ArrayList<>(mHitIndexList));
                if (!mHitIndexList.isEmpty()) mHandler.postDelayed(mClearTask, FREEZE_DURATION);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int hitColor = mIsError ? COLOR_ERROR : COLOR_HIT;
        float radius = cellSize() / 3;
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 9; i++) {
            mPaint.setColor(mHitIndexList.contains(i) ? hitColor : COLOR_NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), radius, mPaint);
        }
        // Lines join only the hit cells to each other; while a drag is in progress the library's
        // view also draws a trailing line from the last hit cell to the finger, which this stub
        // leaves out.
        mPaint.setColor(hitColor);
        mPaint.setStyle(Paint.Style.FILL);
        for (int k = 0; k < mHitIndexList.size(); k++) {
            int i = mHitIndexList.get(k);
            canvas.drawCircle(centerX(i), centerY(i), radius / 3, mPaint);
            if (k > 0) {
                int p = mHitIndexList.get(k - 1);
                canvas.drawLine(centerX(p), centerY(p), centerX(i), centerY(i), mPaint);
            }
        }
    }
}
