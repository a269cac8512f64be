/*
 * Concrete BaseActivity with empty init, initView, initWidget and widgetClick, so it can be used
 * or extended without supplying these hooks.
 */
package com.ixsara.besthouse.ui.base;

import android.view.View;

import java.io.IOException;

public class BaseHouseActivity extends BaseActivity {
    @Override
    public void init() throws IOException {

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
}
