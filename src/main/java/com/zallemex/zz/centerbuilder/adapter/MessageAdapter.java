/*
 * Feeds MessageActivity's pager: the titles array fixes the page count and each tab's text, while
 * the pages themselves come from MessageFactory's shared cache.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of MessageActivity; the tabs are built from the page titles.
 */
public class MessageAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public MessageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return MessageFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        // MessageFactory only builds positions 0 to 2, so the array must hold at most three
        // titles.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
