package com.rent.zona.commponent.helper;

import android.content.Context;
import android.widget.Toast;

/** UI helpers of an activity (the base activities hand one out). */
public class ActivityUIHelper {

    public static void toast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
