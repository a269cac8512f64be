package com.example.mylibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Immersive status bar: the content is drawn under a transparent status bar. */
public class StatusBarUtil {

    /** Transparent status bar with dark icons, for light title bars. */
    public static void setImmersiveStyle(Activity activity) {
        setImmersive(activity, true);
    }

    /** Transparent status bar with white icons, for dark headers. */
    public static void setImmersiveStyleWhite(Activity activity) {
        setImmersive(activity, false);
    }

    private static void setImmersive(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
