/*
 * Wraps runtime permission handling for an Activity. checkPermission collects the denied
 * permissions and requests only those. It calls the success callback instead when none are missing
 * or the device runs below Android M. The request result goes to the activity's
 * onRequestPermissionsResult, where verifyPermissions can check the grant array.
 */
package com.zallemex.zz.centerbuilder.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Below Android M permissions are granted at install, so success() is called. If any
     * permission is missing, only the missing ones are requested, and the result arrives in the
     * activity's onRequestPermissionsResult under requestcode.
     */
    public static void checkPermission(Activity activity,View view,String[] permission,int requestcode,permissionInterface i){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPermissions = findDeniedPermissions(activity, permission);
            // findDeniedPermissions never returns null, so only the size test decides.
            if (null != needPermissions && needPermissions.size() > 0) {
                String[] array = needPermissions.toArray(new String[needPermissions.size()]);
                requestContactsPermissions(activity,view, array,requestcode);
            } else {
               i.success();
            }
        } else {
            i.success();
        }
    }



    /**
     * Either branch passes per and code unchanged to ActivityCompat.requestPermissions.
     */
    public static void requestContactsPermissions(final Activity activity, final View view, final String[] per, int code) {
        if (shouldShowPermissions(activity, per)) {
            ActivityCompat.requestPermissions(activity, per,code);
        } else {
            ActivityCompat.requestPermissions(activity,per,code);
        }
    }


    /**
     * An empty array counts as not granted, which covers a request the user cancelled; otherwise
     * every entry must be PERMISSION_GRANTED.
     */
    public static boolean verifyPermissions(int[] grantReslut) {
        if (grantReslut.length < 1) {
            return false;
        }
        for (int result : grantReslut) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Keeps the input order and any duplicates, and returns an empty list rather than null when
     * all are granted.
     */
    public static List<String> findDeniedPermissions(Activity activity, String... permission) {
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permission) {
            if (ContextCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    /**
     * Returns true as soon as any one permission needs a rationale.
     */
    public static boolean shouldShowPermissions(Activity activity, String... permission) {
        for (String value : permission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, value)) {
                return true;
            }
        }
        return false;
    }


    public interface permissionInterface {
        void success();
    }

}
