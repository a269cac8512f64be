/*
 * Declares activity_popup_rent_house as its layout and leaves all four BaseHouseActivity overrides
 * empty, so it finds no views and handles no clicks.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.view.View;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;

@ViewInjectLayout(R.layout.activity_popup_rent_house)
public class PopupRentBaseHouseActivity extends BaseHouseActivity{

    @Override
    public void initView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initWidget() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
