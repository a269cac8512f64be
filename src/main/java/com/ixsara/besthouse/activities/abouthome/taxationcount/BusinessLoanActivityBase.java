/*
 * Shows a screen whose only setup is a title on its toolbar; it has no click handling and no
 * widgets to wire.
 */
package com.ixsara.besthouse.activities.abouthome.taxationcount;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_business_loan)
public class BusinessLoanActivityBase extends BaseHouseActivity {

    private Toolbar toolbar;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
    }

    @Override
    public void init() {
        // Uses the toolbar field that initView fills, so initView must have run before init.
        ToolbarHelper.addMiddleTitle(context, "商贷利率", toolbar);
    }

    @Override
    public void initWidget() {

    }



}
