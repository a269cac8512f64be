package com.rent.zona.commponent.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtil {

    /**
     * Shows the popup under the anchor. A full-height popup is cut to the space below the anchor,
     * since from Android 7 a MATCH_PARENT drop-down would cover the whole screen.
     */
    public static void showPopup(Activity activity, PopupWindow popup, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= 24 && popup.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            popup.setHeight(activity.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        popup.showAsDropDown(anchor, xOff, yOff);
    }
}
