/*
 * Keeps a popup's position, size and inflated content in fields between calls, then shows it over
 * the activity's decor view. createWindow and setView must run before PopupWindow, because
 * PopupWindow reads those fields when it builds the window. Showing again first dismisses the
 * popup already showing, so one instance never has two popups open at once.
 */
package com.example.mylibrary.suspension;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A window floating over the current activity: createWindow sets its place and size, setView
 * inflates its content, PopupWindow shows it and hidePopupWindow closes it.
 */
public class SuspensionWindow {

    private final Context context;
    private int x, y, width, height;
    private View view;
    private PopupWindow window;

    public SuspensionWindow(Context context) {
        this.context = context;
    }

    public void createWindow(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public View setView(int layoutRes) {
        // The view is inflated with no parent, so the width and height given to PopupWindow set
        // its size, not the layout root's own params.
        view = LayoutInflater.from(context).inflate(layoutRes, null);
        return view;
    }

    public void PopupWindow() {
        hidePopupWindow();
        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        window = new PopupWindow(view, width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With clipping off, x and y may place the popup partly outside the screen edges.
        window.setClippingEnabled(false);
        // The cast requires the constructor's Context to be an Activity; any other Context throws
        // ClassCastException here.
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
    }

    public void hidePopupWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isDisplay() {
        return window != null && window.isShowing();
    }
}
