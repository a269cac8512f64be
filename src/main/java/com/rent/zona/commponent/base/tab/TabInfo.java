package com.rent.zona.commponent.base.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One tab of a {@link com.rent.zona.commponent.base.TabFragmentActivity}: name, optional icon and
 * the fragment class shown under it, created on first display.
 */
public class TabInfo {

    private final int id;
    private final String name;
    private final int iconRes;
    private final Class<? extends Fragment> fragmentClass;
    private Bundle arguments;
    private Fragment fragment;

    public TabInfo(int id, String name, Class<? extends Fragment> fragmentClass) {
        this(id, name, 0, fragmentClass);
    }

    public TabInfo(int id, String name, int iconRes, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public TabInfo setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Icon drawable resource, 0 for none. */
    public int getIconRes() {
        return iconRes;
    }

    /** The fragment once created, otherwise null. */
    public Fragment getFragment() {
        return fragment;
    }

    /** The tab's fragment, created with the arguments on the first call. */
    public Fragment obtainFragment() {
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + fragmentClass, e);
            }
            fragment.setArguments(arguments);
        }
        return fragment;
    }
}
