package com.ixsara.besthouse.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: the base activities add themselves in onCreate and remove
 * themselves in onDestroy, so screens can close the rest of the app at once.
 */
public class MyActivityManager {

    private static final MyActivityManager INSTANCE = new MyActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** The activity on top, or null when none is open. */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** Finishes every open activity. */
    public void finishAllActivity() {
        finishAllActivity(null);
    }

    /** Finishes every open activity except those of the class kept (none when it is null). */
    public void finishAllActivity(Class<? extends Activity> kept) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (kept != null && activity.getClass() == kept) {
                continue;
            }
            mActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
