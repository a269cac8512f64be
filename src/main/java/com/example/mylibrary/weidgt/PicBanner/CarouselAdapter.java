/*
 * Bridges PagerAdapter to views built by subclasses. Each page's own View is used as its key
 * object, so adding, removing and matching a page all work on that one view.
 */
package com.example.mylibrary.weidgt.PicBanner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/** Pages of a {@link CarouselView}: subclasses give each page's view. */
public abstract class CarouselAdapter extends PagerAdapter {

    /**
     * Must return a view that has no parent yet, because instantiateItem adds it to the container.
     */
    public abstract View getView(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
