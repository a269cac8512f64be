/*
 * Feeds a ViewPager with a fixed list of fragment pages and their tab titles. The two lists are
 * matched by index, so the titles array must be at least as long as the fragment list.
 */
package com.ixsara.besthouse.adapter.abouthome.reportseeing;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 报备带看的标签页：全部、待审核、未带看、未成交，标题与页面按下标对应
 */
public class ReportFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Context context;
    private List<? extends Fragment> fragments;

    public ReportFragmentAdapter(FragmentManager fm, String[] titles, Context context, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the very instance held in the list, so each page's fragment is created by the
        // caller, not here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the titles array.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException when there are fewer titles than fragments.
        return titles[position];
    }
}
