/*
 * Builds each message page on its first request and returns the cached one afterwards, so one
 * fragment per position lives for the whole process.
 */
package com.zallemex.zz.centerbuilder.adapter;

import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.centerbuilder.fragment.PingLunFragment;
import com.zallemex.zz.centerbuilder.fragment.SetMessFragment;
import com.zallemex.zz.centerbuilder.fragment.ZanFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the message pages by position (0 评论, 1 赞, 2 通知) and keeps them in a shared map.
 */
public class MessageFactory {

    /**
     * Static and shared by every adapter, so a recreated pager gets the same fragment objects
     * back.
     */
    public static Map<Integer, BaseFragment> fragmentMap = new HashMap<>();

    public static BaseFragment createFragment(int position) {
        BaseFragment fragment = fragmentMap.get(position);
        if (fragment == null) {
            if (position == 0) {
                fragment = new PingLunFragment();
            } else if (position == 1) {
                fragment = new ZanFragment();
            } else if (position == 2) {
                fragment = new SetMessFragment();
            }
            // A position outside 0 to 2 yields null and leaves the map unchanged.
            if (fragment != null) {
                fragmentMap.put(position, fragment);
            }
        }
        return fragment;
    }
}
