/*
 * Concrete BaseFragmentActivity with empty hooks; back presses go to
 * HandleBackUtil.handleBackPress first and reach default activity handling only when it returns
 * false.
 */
package com.ixsara.besthouse.ui.base;

import android.view.View;

import com.ixsara.besthouse.utils.HandleBackUtil;

public class HouseFragmentActivity extends BaseFragmentActivity  {
    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidget() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onBackPressed() {
        if (!HandleBackUtil.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
