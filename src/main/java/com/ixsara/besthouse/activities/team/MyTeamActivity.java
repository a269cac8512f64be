/*
 * Team screen that shows three tabbed fragments for new-house, second-hand and rental team data
 * under a shared title bar. The base tab activity collects TabInfo entries from
 * onPrepareTabInfoData and initTabViews builds one tab per entry. The title bar's right button
 * opens the member list.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.base.TabFragmentActivity;
import com.rent.zona.commponent.base.tab.TabInfo;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class MyTeamActivity extends TabFragmentActivity {



    public static void launch(Context context){
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        titleBar.setTitle("我的团队");
        // The right-hand title action opens the member list screen.
        titleBar.setRightBar("成员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberActivity.launch(MyTeamActivity.this);
            }
        });

    }

    @Override
    protected int getMainViewResId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabList) {
        // Tab order here sets the tab order on screen; each entry links an index and label to the
        // fragment class shown for it.
        tabList.add(new TabInfo(0, "新房", NewHouseTeamFragment.class));
        tabList.add(new TabInfo(1, "二手房", SecondHouseTeamFragment.class));
        tabList.add(new TabInfo(2, "租赁", RentHouseTeamFragment.class));
    }

    @Override
    protected void initTabViews() {
        // Nothing is added when the tab list is null or empty; otherwise each tab uses the
        // tab_view_top custom layout with the TabInfo name as its text.
        if (mTabs != null && !mTabs.isEmpty()) {
            for (TabInfo tab :
                    mTabs) {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText(tab.getName()));
            }
        }
    }
}
