/*
 * Keeps one ZuiMeiListFragment per position in a static map that every caller shares, and creates
 * each fragment on first request with the id stored under the "zuimeiid" argument.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.os.Bundle;

import com.zallemex.zz.centerbuilder.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/*
    Fragment管理类
     */
public class ZuiMei2Factory {
    public static Map<Integer, BaseFragment> fragmentMap = new HashMap<>();

    public static BaseFragment createFragment(int position,String id) {
        // A later call for a position that is already cached returns the existing fragment and
        // ignores the new id.
        BaseFragment fragment = fragmentMap.get(position);
        if (fragment == null) {

            fragment = new ZuiMeiListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("zuimeiid", id);
            fragment.setArguments(bundle);

            if (fragment != null) {
                fragmentMap.put(position, fragment);
            }
        }
        return fragment;

    }

}
