/*
 * Shows an update prompt whose confirm button downloads an apk on a new thread into
 * SettingActivity.SD_FOLDER as update.apk, then hands it to the package installer through a
 * FileProvider content URI. The worker thread does all the network and file work. A Handler on the
 * main looper brings both the install and the failure toast back to the UI thread.
 */
package com.zallemex.zz.centerbuilder.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.zallemex.zz.centerbuilder.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新提示：确认后把新版 apk 下载到 SettingActivity.SD_FOLDER，再通过 GenericFileProvider 打开安装。
 */
public class UpDateDialog {

    /**
     * Despite its name this is an ordinary method, so it is called on an instance. The negative
     * button passes null, which only dismisses the dialog.
     */
    public void UpDateDialog(final Context context, String title, String message, final String apkUrl) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, apkUrl);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(final Context context, final String apkUrl) {
        Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    File dir = new File(SettingActivity.SD_FOLDER);
                    // Creates the folder if it is missing; an existing update.apk is overwritten
                    // by the stream below.
                    dir.mkdirs();
                    final File apk = new File(dir, "update.apk");
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the copy.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(context, apk);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    private void install(Context context, File apk) {
        // The authority is the package name plus .fileProvider. It must match a FileProvider
        // declared with that authority, otherwise getUriForFile cannot build the URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is needed when the
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
