/*
 * Image span that draws its bitmap centred vertically in the line rather than on the baseline.
 * getSize reshapes the font metrics around the drawable's height so the line reserves room for it,
 * and draw then shifts the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 使用ImageSpan显示图片时,希望它相对于Span处于垂直居中的位置(默认是ALIGN_BOTTOM),只需重载getSize和draw方法即可。
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Context context, Bitmap b) {
        super(context, b);
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = fontHeight / 2;
            int halfDrHeight = drHeight / 2;

            // Example: font height 40 and drawable height 60 give ascent -(30 + 10) = -40 and
            // bottom 30 - 10 = 20, so the metrics span the drawable's 60 pixels, raised by a
            // quarter of the font height.
            fm.ascent = -(halfDrHeight + centerY / 2);
            fm.bottom = halfDrHeight - centerY / 2;

            fm.top = fm.ascent;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // With top 0, bottom 100 and a drawable bottom of 60, transY is 20, so the image covers 20
        // to 80. The save and restore keep this shift from reaching later text.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
