/*
 * Loads images with Glide in two ways: as the banner library's ImageLoader, and through static
 * helpers called directly with a URL or model. Each entry point checks the context before starting
 * a request. The static helpers also skip the load when the Activity is already destroyed.
 */
package com.ixsara.besthouse.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zona.besthouse.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLaoder extends ImageLoader{
    /**
     * Called by the banner for each page. The model may be anything Glide accepts, such as a URL
     * string or a resource ID, and it shows the place_logo placeholder with no fade-in.
     */
    @Override
    public void displayImage(Context context, Object object, ImageView imageView) {

        if(context != null ) {
            Glide.with(context)
                    .load(object)
                    .apply(new RequestOptions().placeholder(R.mipmap.place_logo)
                    .dontAnimate())
                    .into(imageView);
        }


    }

    @Override
    public ImageView createImageView(Context context) {
        return null;
    }

    public static void loadView(Context context,String url,ImageView imageView){
        // The context is cast to Activity, so callers must pass one. Skipping destroyed Activities
        // avoids the exception Glide raises for such contexts.
        if(context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
        }

    }

    public static void loadViewNO(Context context,String url,ImageView imageView){
        if(context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
        }

    }

    public static void LoadImgToBackground(Context context, Object path, final View view) {

        if(context != null && !((Activity) context).isDestroyed()) {
            // The drawable is applied only when loading finishes, and as the view's background
            // rather than an image source, so it is drawn to the view's full bounds.
            Glide.with(context).load(path).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    view.setBackgroundDrawable(resource);
                }
            });
        }
    }

}
