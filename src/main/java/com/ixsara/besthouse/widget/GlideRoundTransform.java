/*
 * Glide transformation that centre-crops to the target size and then rounds the corners by a
 * radius fixed in pixels at construction. equals, hashCode and updateDiskCacheKey all depend on
 * that radius, so Glide keeps a separate cache entry for each radius.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop, then round the corners by the given dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.ixsara.besthouse.widget.GlideRoundTransform";
    private final int mRadius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels once. Example: 8 dp at density 3.0 gives 24 px, so two contexts
        // with different densities give different keys.
        mRadius = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded on the final output size and not on the
        // source bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal radii give equal hashes.
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class ID plus the pixel radius, for example the ID followed by "24", keeps disk
        // cache entries for different radii apart.
        messageDigest.update((ID + mRadius).getBytes(StandardCharsets.UTF_8));
    }
}
