/*
 * An EditText that, while empty, paints a search icon followed by a fixed hint string, centred as
 * one group on top of the normal text drawing. The size and colour attributes are read at
 * construction and feed the paint. The icon drawable is loaded on attach and dropped on detach.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.example.zona.besthouse.R;

public class SeachView extends AppCompatEditText {

    private Paint paint = null;

    private Drawable mDrawable;
    private float searchSize = 0f;
    private float textSize = 0f;
    private int textColor = Color.BLACK;

    public SeachView(Context context, AttributeSet attrs) {
        super(context, attrs);

        InitResource(context, attrs);
        InitPaint();
    }

    private void InitResource(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.searchedit);
        float density = context.getResources().getDisplayMetrics().density;
        // Attributes are read by position; the defaults turn 15 and 14 dp into pixels, so at
        // density 2 the icon is 30.5 px and the text 28.5 px.
        searchSize = a.getDimension(0, 15f * density + 0.5f);
        textColor = a.getColor(1, 0xff848484);
        textSize = a.getDimension(2, 14f * density + 0.5f);
        a.recycle();
    }

    private void InitPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawSearchIcon(canvas);
    }

    private void DrawSearchIcon(Canvas canvas) {
        // The hint is drawn only while the field is empty, so it disappears as soon as any text is
        // typed.
        if (this.getText().toString().length() == 0) {
            final String hint = "搜索";
            float textWidth = paint.measureText(hint);
            float textHeight = getFontLeading(paint);

            float gap = 15f;
            // Centres icon, gap and text as one block: width 400, icon 30, text 56, gap 15 gives x
            // = (400 - 30 - 56 - 15) / 2 = 149.5; y centres the icon vertically.
            float x = (this.getWidth() - searchSize - textWidth - gap) / 2f;
            float y = (this.getHeight() - searchSize) / 2f;

            canvas.save();
            canvas.translate(this.getScrollX() + x, this.getScrollY() + y);

            if (this.mDrawable != null)
                this.mDrawable.draw(canvas);

            // Baseline of a text line of height textHeight centred in the view, raised by the
            // font's bottom metric, minus y because the canvas is already shifted down by y.
            y = this.getScrollY() + (this.getHeight() - (this.getHeight() - textHeight) / 2.0f - paint.getFontMetrics().bottom - y);
            canvas.drawText(hint, this.getScrollX() + searchSize + gap, y, paint);

            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mDrawable == null) {
            try {
                this.mDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.home_search);
                // Loaded only while attached; a failed load is swallowed and leaves mDrawable
                // null, and then only the hint text is drawn.
                this.mDrawable.setBounds(0, 0, (int) this.searchSize, (int) this.searchSize);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.mDrawable != null) {
            this.mDrawable.setCallback(null);
            this.mDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    //获取文字的高度
    public float getFontLeading(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height from top to bottom metric, used to centre the hint vertically.
        return fontMetrics.bottom - fontMetrics.top;
    }

}
