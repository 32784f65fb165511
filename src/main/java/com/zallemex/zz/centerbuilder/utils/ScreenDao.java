package com.zallemex.zz.centerbuilder.utils;

import android.content.Context;

public class ScreenDao {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
