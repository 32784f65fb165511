/*
 * Supplies MyContributeActivity's pager with pages from MyMoneyFragmentFactory and tab titles from
 * the given array.
 */
package com.zallemex.zz.centerbuilder.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The four state pages of MyContributeActivity (LiShiFragment with "lishiid" 0..3).
 */
public class MyMoneyVPAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public MyMoneyVPAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return MyMoneyFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at four rather than titles.length, so the array needs at least four
        // entries or getPageTitle throws ArrayIndexOutOfBoundsException.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
