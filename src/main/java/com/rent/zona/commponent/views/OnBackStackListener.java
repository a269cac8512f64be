package com.rent.zona.commponent.views;

/** Back button of an {@link AppTitleBar}: return true to let the bar also finish the activity. */
public interface OnBackStackListener {
    boolean onBackStack();
}
