/*
 * Shows msg as a short Toast, the same as ActivityUIHelper.toast.
 */
package com.rent.zona.commponent.helper;

import android.content.Context;
import android.widget.Toast;

public class DialogHelper {

    public static void toast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
