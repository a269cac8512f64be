// Stand-in for PatternLocker (com.github.ihsg:PatternLocker PatternIndicatorView), not served: a
// small 3x3 grid that marks the cells of a pattern.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mHitIndexList = new ArrayList<>();
    private boolean mIsError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateState(List<Integer> hitIndexList, boolean isError) {
        mHitIndexList.clear();
        if (hitIndexList != null) mHitIndexList.addAll(hitIndexList);
        mIsError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the hit cells are marked here; the library's indicator also joins them with lines
        // in hit order, which this stub does not draw.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            boolean hit = mHitIndexList.contains(i);
            mPaint.setColor(!hit ? 0xFFCCCCCC : mIsError ? 0xFFF4511E : 0xFF24AD9D);
            mPaint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle((getWidth() - 3 * cell) / 2 + (i % 3 + 0.5f) * cell,
                    (getHeight() - 3 * cell) / 2 + (i / 3 + 0.5f) * cell, cell / 4, mPaint);
        }
    }
}
