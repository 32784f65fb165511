/*
 * Pages through a fixed list of ImageViews in a ViewPager. Each page's key object is the ImageView
 * itself. instantiateItem adds it to the container, and destroyItem removes the same view by
 * position.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页适配器
 */
public class WelcomeAdapter extends PagerAdapter {
    private List<ImageView> welist;

    public WelcomeAdapter(List<ImageView> welist) {
        this.welist = welist;
    }

    @Override
    public int getCount() {
        return welist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, since instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(welist.get(position));
        return welist.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(welist.get(position));
    }
}
