/*
 * Shows short toasts through one shared Toast and hides the soft keyboard for an Activity.
 */
package com.zallemex.zz.centerbuilder.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Created on the first call with that call's context and reused afterwards, so later messages
     * replace the text instead of queueing new toasts.
     */
    private static Toast toast = null;

    public static void showToast(Context mcontext, String msg) {

        if (toast == null) {
            toast = Toast.makeText(mcontext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void closeBoard(Context mcontext) {
        InputMethodManager imm =
                (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Non-Activity contexts are skipped because the window token comes from the activity's
        // decor view.
        if (imm.isActive() && mcontext instanceof Activity) {
            imm.hideSoftInputFromWindow(((Activity) mcontext).getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
