/*
 * Draws a full ring sized to the smaller side of the view, with the formatted progress figure at
 * its centre and the unit below it. The setters store a value and invalidate, and onDraw derives
 * every size from that side, so the view scales with its bounds.
 */
package com.rent.zona.commponent.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a figure in its middle and its unit underneath. With the unit "万" the raw amount
 * given to setProgress is shown in ten-thousands.
 */
public class CompletedView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double progress;
    private String unit = "";

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0xFFFF5A3C);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTextUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    /** The figure drawn in the middle of the ring. */
    String getShownText() {
        if ("万".equals(unit)) {
            // Example: 123456 with the unit 万 gives round(1234.56) = 1235, then 12.35, so two
            // decimals in ten-thousands.
            return String.valueOf(Math.round(progress / 100) / 100.0);
        }
        // Whole numbers drop the ".0": 42.0 shows as 42, while 42.5 stays 42.5.
        return progress == Math.rint(progress) ? String.valueOf((long) progress) : String.valueOf(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The oval is inset by one stroke width on each side, so the stroke, which is centred on
        // the oval's edge, stays inside the view.
        oval.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The figure is a fifth of the side with its baseline on the centre; the unit is a ninth
        // of the side, placed a sixth of the side lower.
        textPaint.setTextSize(size / 5);
        canvas.drawText(getShownText(), cx, cy, textPaint);
        textPaint.setTextSize(size / 9);
        canvas.drawText(unit, cx, cy + size / 6, textPaint);
    }
}
