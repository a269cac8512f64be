/*
 * Shows a screen whose toolbar gets a middle title through ToolbarHelper.addMiddleTitle, with a
 * back control that finishes the activity. initView has to run before init and initWidget, which
 * use the toolbar and back frame that it finds.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_popup_sencond_hand_house)
public class PopupSencondBaseHouseActivity extends BaseHouseActivity{
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;

    @Override
    public void widgetClick(View v) {
        // initWidget registers only back_frameLayout, so this switch has a single case and
        // finishing the activity is its only action.
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"发布房源",toolbar);

    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }
}
