/*
 * Hosts two tab pages, one for releasing a second-hand house and one for releasing a rental, in a
 * TabFragmentActivity. launch passes the index of the tab to select. onCreate sets the status bar
 * style, title and back behaviour. onPrepareTabInfoData registers both tabs and selects the
 * requested one, and initTabViews adds a header tab for each registered entry.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.rent.zona.commponent.base.TabFragmentActivity;
import com.rent.zona.commponent.base.tab.TabInfo;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class HouseReleaseActivity extends TabFragmentActivity {
    /**
     * Index of the tab to select, matching the TabInfo ids: 0 for second-hand, 1 for rental.
     */
    private int ischecked;
    public static void launch(Context context, int ischecked) {
        Intent intent = new Intent(context, HouseReleaseActivity.class);
        intent.putExtra("ischecked",ischecked);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStyle(this);

        AppTitleBar appTitleBar = (AppTitleBar)findViewById(R.id.titlebar);
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                // The keyboard is closed before finishing so it does not stay open after leaving a
                // release form.
                SoftKeyboardUtil.closeKeyboard(HouseReleaseActivity.this);
                HouseReleaseActivity.this.finish();
                return false;
            }
        });

        appTitleBar.setTitle("发布房源");
    }
    @Override
    protected boolean canTakePhoto() {

        return super.canTakePhoto();
    }
    @Override
    protected int getMainViewResId() {
        return R.layout.activity_release_house;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> uiTabs) {
        uiTabs.add(new TabInfo(0, "发布二手房", ReleaseSecondHouseFragment.class));
        uiTabs.add(new TabInfo(1, "发布租房", ReleaseRentHouseFragment.class));
        // A missing extra gives 0, the second-hand tab. Both tabs are added before this selection,
        // so index 0 or 1 names an existing entry.
        ischecked = getIntent().getIntExtra("ischecked",0);
        setmCurrentTab(ischecked);
    }

    @Override
    protected void initTabViews() {
        // Adds one custom tab view per registered TabInfo, labelled with its name and in
        // registration order; with no tabs nothing is added.
        if (mTabs != null && !mTabs.isEmpty()) {
            for (TabInfo uiTab : mTabs) {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText(uiTab.getName()));
            }
        }
    }
}
