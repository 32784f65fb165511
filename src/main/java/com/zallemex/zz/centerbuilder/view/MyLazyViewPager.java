/*
 * Subclass of LazyViewPager that adds no behaviour; layouts inflate it through the attribute
 * constructor.
 */
package com.zallemex.zz.centerbuilder.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The LazyViewPager of sub_pager_news.
 */
public class MyLazyViewPager extends LazyViewPager {

    public MyLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
