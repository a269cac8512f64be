// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview WheelView), not served: a
// vertical wheel that shows the adapter's items around the selected one; dragging turns it, a tap
// on a row selects that row, and the listener hears the new index when the finger lifts.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private float mTextSize;
    private float mLineSpacingMultiplier = 1.6f;
    private boolean mCyclic = true;
    private int mCurrentItem;
    private int mDividerColor = 0xFFD5D5D5;
    private int mTextXOffset;
    /** How far the wheel is dragged past the selected row, in px. */
    private float mOffset;
    private float mLastY, mDownY;
    private int mDownItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextSize = 18 * mDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(float size) {
        if (size > 0) {
            mTextSize = size * mDensity;
            requestLayout();
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            mLineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, lineSpacingMultiplier));
            requestLayout();
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        mTextXOffset = (int) (textXOffset * mDensity);
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count() - 1));
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = Math.max(0, Math.min(currentItem, count() - 1));
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mTextSize * mLineSpacingMultiplier;
    }

    /** Moves the selection by delta rows; false when a non-cyclic wheel is at its end. */
    private boolean step(int delta) {
        int n = count();
        int next = mCurrentItem + delta;
        if (n == 0) return false;
        if (mCyclic) next = ((next % n) + n) % n;
        else if (next < 0 || next >= n) return false;
        mCurrentItem = next;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        float textWidth = 0;
        for (int i = 0; i < count(); i++) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(mAdapter.getItem(i))));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + (int) (16 * mDensity);
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float center = getHeight() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, mPaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, mPaint);
        int n = count();
        if (n == 0) return;
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) index = ((index % n) + n) % n;
            else if (index < 0 || index >= n) continue;
            float y = center + i * h + mOffset;
            mPaint.setColor(i == 0 ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f + mTextXOffset,
                    y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = mDownY = event.getY();
                mDownItem = mCurrentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > h / 2 && step(-1)) mOffset -= h;
                while (mOffset < -h / 2 && step(1)) mOffset += h;
                mOffset = Math.max(-h / 2, Math.min(h / 2, mOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    int row = Math.round((event.getY() - getHeight() / 2f) / h);
                    while (row > 0 && step(1)) row--;
                    while (row < 0 && step(-1)) row++;
                }
                // Lifting the finger drops any leftover drag and settles on a row at once; the
                // library's wheel also flings with inertia and animates the settle, and this stub
                // has neither.
                mOffset = 0;
                invalidate();
                if (mCurrentItem != mDownItem && mListener != null) mListener.onItemSelected(mCurrentItem);
                break;
        }
        return true;
    }
}
