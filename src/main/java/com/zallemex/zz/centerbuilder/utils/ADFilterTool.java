package com.zallemex.zz.centerbuilder.utils;

import android.content.Context;

import com.zallemex.zz.zhbjz21.R;

/**
 * Tells whether a page request goes to an ad host; the hosts are the string-array
 * ad_filter_hosts shipped in res/values/ad_filter_tool.xml.
 */
public class ADFilterTool {

    public static boolean hasAd(Context context, String url) {
        String[] hosts = context.getResources().getStringArray(R.array.ad_filter_hosts);
        for (String host : hosts) {
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
