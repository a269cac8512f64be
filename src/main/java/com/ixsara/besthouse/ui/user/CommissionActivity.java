/*
 * Shows the user's commission screen: a toolbar with a centered title and a visible balance entry
 * above a three-tab pager that holds one CommissionFragment per tab. The base class hooks divide
 * the work. initView looks up the views, init sets up the toolbar and builds the tabs, and
 * initWidget registers this activity as the click listener. Its widgetClick either closes the
 * screen or opens BalanceActivityBase. init and initWidget use views that initView assigns, so
 * initView must run first.
 */
package com.ixsara.besthouse.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.commission.BalanceActivityBase;
import com.ixsara.besthouse.adapter.aboutmine.CommissionAdapter;
import com.ixsara.besthouse.fragment.CommissionFragment;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.base.BaseFragmentActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的佣金
 */
@ViewInjectLayout(R.layout.activity_commission)
public class CommissionActivity extends BaseFragmentActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TabLayout commissionTab;
    private ViewPager commissionViewPager;
    private TextView balance;
    /**
     * Holds the three tab fragments in tab order, so index i matches the title stringArray[i] and
     * the position passed to newInstance.
     */
    private List<CommissionFragment> fragments;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.delete:
                activityTo(BalanceActivityBase.class);
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        // The toolbar view with id delete serves here as the balance entry; init makes it visible
        // and gives it its label.
        balance = (TextView) $(R.id.delete);
        commissionTab = (TabLayout) $(R.id.commission_tab);
        commissionViewPager = (ViewPager) $(R.id.commission_viewpager);
    }

    @Override
    public void init() {
        balance.setVisibility(View.VISIBLE);
        balance.setText("余额");
        ToolbarHelper.addMiddleTitle(context, "我的佣金",toolbar);
        initTabLayout();
    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // The tab titles are new homes, resale homes and rentals. Each title goes to newInstance
        // with its position, 0 to 2.
        String stringArray[] = new String[]{"新房", "二手房", "租房"};
        //初始化每个标签对应的Fragment
        for (int i = 0; i < stringArray.length; i++) {
            CommissionFragment fragmentItem = CommissionFragment.newInstance(i, stringArray[i], context);
            fragments.add(fragmentItem);
        }
        //设置适配器
        CommissionAdapter adapter = new CommissionAdapter(getSupportFragmentManager(), stringArray, context, fragments );
        commissionViewPager.setAdapter(adapter);

        //将ViewPager和TabLayout绑定
        commissionTab.setupWithViewPager(commissionViewPager);

        // With three pages, two pages are never more than 2 apart, so a limit of 3 keeps every
        // fragment created while the user switches tabs.
        commissionViewPager.setOffscreenPageLimit(3);
        CommonManager.reflex(commissionTab);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        balance.setOnClickListener(this);
    }
}
