/*
 * Base for pages that keep a Context, build their root view in initView and load their content in
 * initData.
 */
package com.zallemex.zz.centerbuilder.page;

import android.content.Context;
import android.view.View;

public abstract class BasePage
{
    public Context ctx;

    public BasePage(Context ctx)
    {
        this.ctx = ctx;
    }

    public abstract View initView();

    public abstract void initData();

}
