/*
 * Lazily creates one shared HttpUtils on first call and hands that same instance back on later
 * calls.
 */
package com.zallemex.zz.centerbuilder.utils;

import com.lidroid.xutils.HttpUtils;

public class XHttpUils {
    public static HttpUtils httpUtils = null;
    public static HttpUtils getHttpUtils(){
        if(httpUtils == null){
            // Built only while the field is still null, so every later caller shares this object
            // and its setup.
            httpUtils = new HttpUtils(3000);
        }
        return httpUtils;
    }
}
