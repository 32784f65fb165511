package com.zallemex.zz.centerbuilder;

import android.app.Application;

import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.UIUtils;

import org.xutils.x;

/**
 * Gives the static helpers the application context and starts xUtils before any screen opens.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ASPUtils.init(this);
        UIUtils.init(this);
        x.Ext.init(this);
    }
}
