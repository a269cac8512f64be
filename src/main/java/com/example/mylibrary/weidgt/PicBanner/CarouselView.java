/*
 * Builds a FrameLayout holding a full-size ViewPager and a row of dot views centered at the
 * bottom. setCarouselAdapter creates one dot per page, and an internal page listener repaints the
 * dots on each selection. Listeners set by callers are added beside that internal listener, so the
 * dots keep updating. The dots are counted once, when the adapter is set, so the adapter should
 * already hold its pages by then.
 */
package com.example.mylibrary.weidgt.PicBanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** A pager of pictures with a row of page dots at the bottom. */
public class CarouselView extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private ViewPager.OnPageChangeListener listener;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dots sit 24dp above the bottom edge.
        lp.bottomMargin = dp(24);
        addView(dots, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setCarouselBuilder(CarouselBuilder builder) {
        // Only the page transformer is applied here, and a null one leaves the pager's default.
        // Passing true draws the pages from last to first.
        if (builder.pageTransformer != null) {
            viewPager.setPageTransformer(true, builder.pageTransformer);
        }
    }

    public void setCarouselAdapter(CarouselAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Clearing the old dots lets setCarouselAdapter be called again without adding a second
        // row.
        dots.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = lp.rightMargin = dp(4);
            dots.addView(dot, lp);
        }
        // Colors the dots for the current page now, since onPageSelected fires only on a later
        // page change.
        selectDot(viewPager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        // Only the last listener set here stays registered. The internal dot listener is separate
        // and is never removed.
        if (listener != null) {
            viewPager.removeOnPageChangeListener(listener);
        }
        listener = l;
        viewPager.addOnPageChangeListener(l);
    }

    public void hideBottom() {
        dots.setVisibility(GONE);
    }

    public void displayBottom() {
        dots.setVisibility(VISIBLE);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white; the others are white at about half alpha.
            d.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        // Uses the same rounding as the dp helpers: 8dp at density 3 is 24 plus 0.5, so the cast
        // gives 24.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
