/*
 * Hides the soft keyboard for an activity, and guesses whether the keyboard is showing by how much
 * of the decor view lies below the visible display frame. Both methods do nothing, or return
 * false, for a null activity.
 */
package com.ixsara.besthouse.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard and tells whether it is up.
 */
public class SoftKeyboardUtil {

    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still gives a window token, so the hide request
        // reaches this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the keyboard covers more than a third of the window. */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int height = decor.getHeight();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Example: a 1920-pixel decor whose visible frame ends at 1100 has 820 pixels covered,
        // which is more than 640, so the result is true. A height of 0 before layout gives false.
        return height > 0 && height - visible.bottom > height / 3;
    }
}
