/*
 * Supplies two tab descriptors and a layout id to TabFragmentActivity, which builds the screen
 * from them. The static launch method is the way in.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.base.TabFragmentActivity;
import com.rent.zona.commponent.base.tab.TabInfo;

import java.util.ArrayList;

/**
 * 驻场经理
 */

public class StationManagerActivity extends TabFragmentActivity {
    /**
     * Starts the screen with no extras. A context that is not an Activity would also need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,StationManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabInfos) {
        // Appends two entries in this order, each pairing a title and an icon with the fragment
        // class that fills the tab.
        tabInfos.add(new TabInfo(0,"我的项目", R.drawable.nine_tab_wdxm, MyProjectFragment.class));
        tabInfos.add(new TabInfo(3,"带看审核", R.drawable.nine_tab_bbsh, LookReviewFragment.class));
    }

    @Override
    protected int getMainViewResId() {
        return R.layout.activity_tab_fragment;
    }


}
