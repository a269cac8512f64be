package com.rent.zona.commponent.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.R;
import com.rent.zona.commponent.base.tab.TabInfo;
import com.rent.zona.commponent.other.OnTabSelectedCusListener;

import java.util.ArrayList;

/**
 * A screen of fragment tabs. super.onCreate sets the layout of {@link #getMainViewResId()}, which
 * holds a TabLayout with id tab_layout and a container with id tab_content. The tabs are prepared
 * after the subclass's onCreate, so fields it sets there reach {@link #onPrepareTabInfoData}.
 */
public abstract class TabFragmentActivity extends BaseActivity {

    protected ArrayList<TabInfo> mTabs = new ArrayList<>();
    protected TabLayout mTabLayout;
    private int mCurrentTab;

    protected abstract int getMainViewResId();

    protected abstract void initData();

    /** Adds the tabs to the list, in display order. */
    protected abstract void onPrepareTabInfoData(ArrayList<TabInfo> tabs);

    /** Adds one tab per TabInfo with its name and icon. */
    protected void initTabViews() {
        for (TabInfo tab : mTabs) {
            TabLayout.Tab view = mTabLayout.newTab().setText(tab.getName());
            if (tab.getIconRes() != 0) {
                view.setIcon(tab.getIconRes());
            }
            mTabLayout.addTab(view);
        }
    }

    /** The tab position shown first; may be called before any tab exists. */
    protected void setmCurrentTab(int index) {
        mCurrentTab = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getMainViewResId());
        mTabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
        onPrepareTabInfoData(mTabs);
        initTabViews();
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
        TabLayout.Tab current = mTabLayout.getTabAt(mCurrentTab);
        if (current != null && !current.isSelected()) {
            current.select();
        } else if (!mTabs.isEmpty()) {
            showTab(mTabLayout.getSelectedTabPosition() < 0 ? 0 : mTabLayout.getSelectedTabPosition());
        }
    }

    private void showTab(int position) {
        mCurrentTab = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.size(); i++) {
            Fragment fragment = mTabs.get(i).getFragment();
            if (i == position) {
                fragment = mTabs.get(i).obtainFragment();
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.tab_content, fragment);
                }
            } else if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
