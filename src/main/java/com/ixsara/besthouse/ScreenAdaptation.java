/*
 * Registers a lifecycle callback that, as each activity is created, computes a density from the
 * application's current screen width and the design size, then writes it into that activity's
 * DisplayMetrics. Only onActivityCreated does any work. register should be called from the
 * Application before the first activity is created, so that every activity is adapted.
 */
package com.ixsara.besthouse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度（像素，按 2 倍图即 width/2 dp）改写每个 Activity 的 density，
 * 使界面上的 dp 在不同宽度的屏幕上占同样比例。横屏时以设计稿的高度为准。
 */
public class ScreenAdaptation {
    private final Application application;
    private final float designWidth;
    private final float designHeight;

    public ScreenAdaptation(Application application, float designWidth, float designHeight) {
        this.application = application;
        this.designWidth = designWidth;
        this.designHeight = designHeight;
    }

    public void register() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * For a 750px-wide design on a portrait screen 1080px wide: designDp is 375, density is
     * 1080/375 = 2.88, and densityDpi is (int) 460.8 = 460.
     */
    private void adapt(Activity activity) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        boolean landscape = appMetrics.widthPixels > appMetrics.heightPixels;
        float designDp = (landscape ? designHeight : designWidth) / 2f;
        float density = appMetrics.widthPixels / designDp;
        // Keeps the user's font scale: if the system's scaledDensity is 1.15 times its density,
        // the new scaledDensity is also 1.15 times the new density.
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        // Only the activity's metrics are written here; the values it uses are read from the
        // application's resources.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // The cast truncates rather than rounds.
        metrics.densityDpi = (int) (160 * density);
    }
}
