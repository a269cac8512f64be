package com.example.mylibrary.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen size and dp conversion for layouts sized in code. */
public class AdaptationUtil {

    /** The screen size in pixels (x = width, y = height). */
    public static Point getDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
