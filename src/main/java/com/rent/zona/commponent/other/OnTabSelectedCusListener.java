package com.rent.zona.commponent.other;

import com.google.android.material.tabs.TabLayout;

/** Tab listener for callers interested only in the selected tab. */
public abstract class OnTabSelectedCusListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
