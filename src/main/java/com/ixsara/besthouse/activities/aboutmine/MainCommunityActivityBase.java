/*
 * Declares the activity_main_community layout through ViewInjectLayout and leaves all four
 * overrides empty, so no views are bound, listened to or loaded here.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;

@ViewInjectLayout(R.layout.activity_main_community)
public class MainCommunityActivityBase extends BaseHouseActivity {
    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initWidget() {

    }
}
