/*
 * Feeds a carousel a fixed list of pre-built views: the count is the list size and each position
 * returns the view already stored at that index, so positions must stay below the size.
 */
package com.ixsara.besthouse.adapter.welcomebanner;

import android.view.View;
import android.view.ViewGroup;

import com.example.mylibrary.weidgt.PicBanner.CarouselAdapter;

import java.util.List;

public class WelcomeAdapter extends CarouselAdapter {
    private List<View> views ;
    private ViewGroup container;
    public WelcomeAdapter(List<View> views) {
        this.views = views;

    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Only the first container passed in is remembered; later calls leave it unchanged.
        if (this.container == null)
            this.container = container;
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
