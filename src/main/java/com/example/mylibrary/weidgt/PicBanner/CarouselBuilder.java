package com.example.mylibrary.weidgt.PicBanner;

import androidx.viewpager.widget.ViewPager;

/** Settings of a {@link CarouselView}. MODEL 0 (pages turned by hand) is the only mode. */
public class CarouselBuilder {

    int model;
    ViewPager.PageTransformer pageTransformer;

    public CarouselBuilder setMODEL(int model) {
        this.model = model;
        return this;
    }

    public CarouselBuilder setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }
}
