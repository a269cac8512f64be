/*
 * Supplies the ViewPager pages for the followed-houses tabs from a fragment list and a title array
 * that are paired by index. The page count comes from the fragment list, so a titles array shorter
 * than that list fails when a title is requested.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的关注：新房、二手房、租房三个标签页，标题与页面按下标对应
 */
public class AttentionHouseAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Context context;
    private List<? extends Fragment> fragments;

    public AttentionHouseAdapter(FragmentManager fm, String[] titles, Context context, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the caller's own fragment instance for this index; nothing is created here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, with no bounds check against the fragment count.
        return titles[position];
    }
}
