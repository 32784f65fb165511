/*
 * Static helpers that store, read and remove string values in a given ACache by key, plus one
 * lookup under the fixed key "stscimage".
 */
package com.zallemex.zz.centerbuilder.utils;

public class UtilFileDB {

    public static final void ADDFile(ACache aCache, String key, String value) {
        aCache.put(key, value);
    }

    //查询数据
    public static final String SELETEFile(ACache aCache, String value) {
        return aCache.getAsString(value);
    }

    //删除数据
    public static final void DELETEFile(ACache aCache, String value) {
        aCache.remove(value);
    }

    //启动页图片
    public static final String LOGINIMGURL(ACache aCache) {
        // Gives back whatever string was last stored under "stscimage" through ADDFile or any
        // other put on the same cache.
        return aCache.getAsString("stscimage");
    }

}
