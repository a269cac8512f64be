/*
 * Gates both touch interception and touch handling on one flag. With canScroll false, the pager
 * neither takes touches from its children nor drags pages.
 */
package com.example.mylibrary.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping can be switched off; setCurrentItem still works. */
public class SlideOrNoViewPager extends ViewPager {

    private boolean canScroll = true;

    public SlideOrNoViewPager(Context context) {
        super(context);
    }

    public SlideOrNoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check short-circuits, so when scrolling is off super is never called and the pager's
        // drag tracking sees no events.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
