package com.ixsara.besthouse.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixsara.besthouse.config.Config;

/**
 * Picture loading for lists and chat. Server paths (uploads/a.jpg) are loaded from Config.imgUrl.
 */
public class GlideUtils {

    /** A server path as a full address; full addresses, local files and resource URIs stay. */
    public static String fullUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("/") || path.contains("://")) {
            return path;
        }
        return Config.imgUrl + path;
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(fullUrl(url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** A round (circle-cropped) picture from a resource. */
    public static void loadRoundImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** A round (circle-cropped) picture, the placeholder while loading or when it fails. */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(fullUrl(url))
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** The whole picture inside the view, corners rounded by radius dp. */
    public static void loadCornerCenterInsideImage(Context context, String url, ImageView imageView, int radius) {
        int px = Math.max(1, Math.round(radius * context.getResources().getDisplayMetrics().density));
        Glide.with(context).load(fullUrl(url))
                .apply(new RequestOptions().transform(new CenterInside(), new RoundedCorners(px)))
                .into(imageView);
    }
}
