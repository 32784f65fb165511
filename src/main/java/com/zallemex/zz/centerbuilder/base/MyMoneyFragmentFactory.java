/*
 * Creates one LiShiFragment per position the first time that position is requested and caches it
 * in a shared static map, so later calls for that position return the same instance.
 */
package com.zallemex.zz.centerbuilder.base;

import android.os.Bundle;
import android.util.SparseArray;

import com.zallemex.zz.centerbuilder.fragment.LiShiFragment;

public class MyMoneyFragmentFactory {

    /**
     * Nothing in this class removes entries, so a cached fragment stays in the map for as long as
     * the class is loaded.
     */
    public static SparseArray<BaseFragment> fragmentMap = new SparseArray<>();

    public static BaseFragment createFragment(int position) {
        BaseFragment fragment = fragmentMap.get(position);
        if (fragment == null) {
            fragment = new LiShiFragment();
            Bundle bundle = new Bundle();
            // The position is stored as its decimal string under the key lishiid; position 3, for
            // example, gives "3".
            bundle.putString("lishiid", String.valueOf(position));
            fragment.setArguments(bundle);
            if (fragment != null)
                fragmentMap.put(position, fragment);
        }
        return fragment;
    }
}
