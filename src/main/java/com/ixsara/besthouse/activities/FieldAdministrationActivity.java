/*
 * Tabbed screen built on TabFragmentActivity with two tabs: "我的项目", backed by MyProjectFragment,
 * and "报备审核", backed by ReportAuditFragment. onPrepareTabInfoData adds them with indices 0 and 1
 * in list order, each with its own icon. getMainViewResId supplies the layout, and canSwipeBack
 * reports false.
 */
package com.ixsara.besthouse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.fragment.MyProjectFragment;
import com.ixsara.besthouse.fragment.ReportAuditFragment;
import com.rent.zona.commponent.base.TabFragmentActivity;
import com.rent.zona.commponent.base.tab.TabInfo;

import java.util.ArrayList;

public class FieldAdministrationActivity extends TabFragmentActivity {


    /**
     * Starts the screen with no extras; all of its content comes from the fixed tab list.
     */
    public static void launch(Context context) {
        Intent toMain = new Intent(context, FieldAdministrationActivity.class);
        context.startActivity(toMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPrepareTabInfoData(ArrayList<TabInfo> tabInfos) {
        // Each tab's index matches its position in the list, so adding a tab means appending with
        // the next index.
        tabInfos.add(new TabInfo(0,"我的项目",R.drawable.nine_tab_wdxm, MyProjectFragment.class));
        tabInfos.add(new TabInfo(1,"报备审核",R.drawable.nine_tab_bbsh, ReportAuditFragment.class));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean canSwipeBack() {
        return false;
    }

    @Override
    protected int getMainViewResId() {
        return R.layout.activity_anchangguanli;
    }


}
