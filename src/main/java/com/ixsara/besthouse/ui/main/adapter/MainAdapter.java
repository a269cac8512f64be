/*
 * Supplies the main pager with its fragments by position, straight from the list given to the
 * constructor.
 */
package com.ixsara.besthouse.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixsara.besthouse.ui.base.BaseHouseFragment;

import java.util.List;

/**
 * 主页四个页面（首页、消息、客户、我的）的适配器
 */
public class MainAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<BaseHouseFragment> mFragments;

    public MainAdapter(FragmentManager fm, Context context, List<BaseHouseFragment> fragments) {
        super(fm);
        this.mContext = context;
        // The list is kept by reference, so later changes to it affect what getItem and getCount
        // return.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be within the list's range, or the list throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
