/*
 * Launch screen that handles first-run consent and permissions, then after a one-second delay
 * opens SplashActivity or WelcomeActivity. If the guide_is_firstt2 flag is not yet set, it shows a
 * dialog the user cannot dismiss: one button finishes the activity, the other saves the flag and
 * continues. On API 23 and above it requests four runtime permissions before scheduling MyTask; on
 * lower levels it schedules MyTask directly. MyTask chooses the next screen from guide_is_first
 * and finishes, and onDestroy removes a pending MyTask.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Window;

import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.PermissionUtil;
import com.zallemex.zz.centerbuilder.view.CustomDialog;
import com.zallemex.zz.zhbjz21.R;

/**
 * 启动页面
 */
public class SplashStartActivity extends Activity {

    /**
     * The delay is in milliseconds, as handler.postDelayed expects.
     */
    private static final int DELAYED_TIME = 1000;
    /**
     * Created first in onCreate and reused for every post, so onDestroy's removeCallbacks matches
     * whichever post is still pending.
     */
    private MyTask myTask;

    /**
     * Created during field initialisation on the main thread, so posted tasks run on the main
     * looper and can start activities.
     */
    Handler handler = new Handler();
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTask = new MyTask();
        boolean isFirstShowPopu = ASPUtils.getBoolean("guide_is_firstt2");
        if (isFirstShowPopu) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LocationManager lmm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (!lmm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                }
                requestPermiss();
            } else {
                handler.postDelayed(myTask, DELAYED_TIME);
            }

        } else {
            //弹出对话框做权限处理
            customDialog = new CustomDialog(R.layout.first, this, new CustomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, int confirm) {
                    if (confirm == com.mylhyl.acp.R.id.text2) {
                        dialog.dismiss();
                        finish();//退出应用
                    }
                    if (confirm == R.id.text3) {
                        dialog.dismiss();
                        // The flag is saved before the permission request, so the next launch
                        // skips this dialog even if the user leaves during the permission prompt.
                        ASPUtils.saveBoolean(SplashStartActivity.this, "guide_is_firstt2", true);
                        //动态获取权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            LocationManager lmm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            if (!lmm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                            }
                            requestPermiss();
                        } else {
                            handler.postDelayed(myTask, DELAYED_TIME);
                        }
                    }
                }
            });
            // The window background is made transparent so only the layout's own shape shows.
            // Outside touches and back are disabled, so one of the two buttons must be tapped.
            Window window = customDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
            customDialog.show();
        }

    }

    /**
     * This code tags the request made in requestPermiss and is matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CODE_TAKE_PIC = 300;
    /**
     * Phone state, storage read, storage write and camera are asked for together in one request.
     */
    String[] REQUEST_PERMISSIONS = {
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };

    private void requestPermiss() {

        // The success callback schedules MyTask; the answer to a request made with code 300
        // arrives at onRequestPermissionsResult.
        PermissionUtil.checkPermission(SplashStartActivity.this, null, REQUEST_PERMISSIONS, REQUEST_PERMISSION_CODE_TAKE_PIC, new PermissionUtil.permissionInterface() {
            @Override
            public void success() {
                handler.postDelayed(myTask, DELAYED_TIME);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every branch for code 300 posts MyTask, so a denied or partly denied request still moves
        // on to the next screen; other codes go to super.
        if (requestCode == REQUEST_PERMISSION_CODE_TAKE_PIC) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                handler.postDelayed(myTask, DELAYED_TIME);

            } else {
                if (PermissionUtil.shouldShowPermissions(this,
                        permissions)) {
                    handler.postDelayed(myTask, DELAYED_TIME);

                } else {
                    handler.postDelayed(myTask, DELAYED_TIME);
                }

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 定时任务
     */
    private class MyTask implements Runnable {
        /**
         * Starting the next screen and then finishing keeps the splash out of the back stack.
         */
        @Override
        public void run() {
            // 根据guide_is_first选择下一个页面
            boolean isFirst = ASPUtils.getBoolean("guide_is_first");
            if (isFirst) {
                startActivity(new Intent(SplashStartActivity.this, SplashActivity.class));
            } else {
                startActivity(new Intent(SplashStartActivity.this, WelcomeActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops a delayed run from starting an activity after this one
        // has been destroyed.
        handler.removeCallbacks(myTask);
    }
}
