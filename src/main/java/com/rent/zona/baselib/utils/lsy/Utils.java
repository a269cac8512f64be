package com.rent.zona.baselib.utils.lsy;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class Utils {

    private static final Utils INSTANCE = new Utils();

    private Context mContext;

    public static Utils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
