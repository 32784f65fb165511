/*
 * Turns the category list into pager pages: list order gives tab order, each tab's text is the
 * category name, and ZuiMei2Factory builds each page from its position and the category id.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zallemex.zz.centerbuilder.bean.ZuiMeiFenLeiBean;
import com.zallemex.zz.centerbuilder.fragment.ZuiMei2Factory;

import java.util.List;

/**
 * 最美分类页面适配器: one ZuiMeiListFragment page per category, titled with the category name.
 */
public class ZuiMei2Adapter extends FragmentPagerAdapter {

    private List<ZuiMeiFenLeiBean.ContentBean> mContent;

    public ZuiMei2Adapter(FragmentManager fm, List<ZuiMeiFenLeiBean.ContentBean> content) {
        super(fm);
        mContent = content;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must be non-null; getCount and getPageTitle read it in the same way, so indexes
        // stay in range.
        return ZuiMei2Factory.createFragment(position, mContent.get(position).getId());
    }

    @Override
    public int getCount() {
        return mContent.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContent.get(position).getCatename();
    }
}
