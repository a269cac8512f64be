/*
 * Hosts four report list pages in a swipeable pager with matching tabs, plus a toolbar with a back
 * control and an add icon. init builds one ReportTypeFragment per title, passing its index as the
 * "type" argument, and hands titles and fragments to ReportFragmentAdapter. The tab strip then
 * mirrors the pager. Clicks on back and add arrive at widgetClick.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.reportseeing.ReportFragmentAdapter;
import com.ixsara.besthouse.fragment.ReportTypeFragment;
import com.ixsara.besthouse.ui.base.BaseFragmentActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.custom.ReportCustomerActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_report_and_seeing)
public class ReportAndSeeingActivity extends BaseFragmentActivity {

    private TabLayout homeReportTab;
    private ViewPager homeReportViewPager;
    private List<ReportTypeFragment> reportTypeFragments;
    private String[] titles;
    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    private ImageView addImageView;


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            // The add icon, made visible in init, opens ReportCustomerActivity while this screen
            // stays on the back stack.
            case R.id.two_iv:


                Intent intent = new Intent(context, ReportCustomerActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void initView() {
        homeReportTab = (TabLayout) $(R.id.home_report_tab);
        homeReportViewPager = (ViewPager) $(R.id.home_report_viewpager);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        addImageView = (ImageView) $(R.id.two_iv);

    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "报备带看", toolbar);
        // Uses fields that initView assigns, so initView must have run first.
        addImageView.setVisibility(View.VISIBLE);
        addImageView.setBackgroundResource(R.drawable.customer_add);


        reportTypeFragments = new ArrayList<>();
        titles = new String[]{"全部", "待审核", "未带看", "未成交"};
        // Index i is both the tab position and the "type" argument, so fragment 0 goes with the
        // first title and fragment 3 with the last.
        for (int i = 0; i < titles.length; i++) {
            ReportTypeFragment f = new ReportTypeFragment();
            Bundle args = new Bundle();
            args.putInt("type", i);
            f.setArguments(args);
            reportTypeFragments.add(f);
        }

        homeReportViewPager.setAdapter(new ReportFragmentAdapter(getSupportFragmentManager(),titles, context, reportTypeFragments));
        homeReportTab.setupWithViewPager(homeReportViewPager);
        // A limit of 4 pages on each side of the current one covers all three other tabs, so no
        // fragment's view is torn down while swiping.
        homeReportViewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        addImageView.setOnClickListener(this);
    }




}//ReportAndSeeingActivity
