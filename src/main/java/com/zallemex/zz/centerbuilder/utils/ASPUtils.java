/*
 * Wraps the private preferences file named config behind static calls that use the context stored
 * by init, so init must run first. Before that, every method except saveBoolean throws a
 * NullPointerException. Writes use commit, which saves synchronously on the calling thread.
 */
package com.zallemex.zz.centerbuilder.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings in one preferences file, reached without a Context once the application has
 * called init.
 */
public class ASPUtils {

    private static final String FILE = "config";
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        // A key that was never saved reads as the empty string, not null.
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static boolean getBoolean(String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).commit();
    }
}
