package com.zallemex.zz.centerbuilder.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyUtils {
    private static RequestQueue requestQueue = null;
    /**
     * One request queue for the whole app: created on first call from the application context and
     * reused afterwards, so its dispatcher threads are started once.
     */
    public static synchronized RequestQueue getRequestQueue(Context context){
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
