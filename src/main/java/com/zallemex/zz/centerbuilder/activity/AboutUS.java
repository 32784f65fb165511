/*
 * Fills the about screen from the app's own package data: the label from its application info and
 * the versionName from its installed package info. The back button only finishes the activity.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zallemex.zz.zhbjz21.R;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutUS extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView name = (TextView) findViewById(R.id.about_name);
        TextView version = (TextView) findViewById(R.id.about_version);
        ImageButton back = (ImageButton) findViewById(R.id.about_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // If getPackageInfo throws NameNotFoundException, the version text keeps whatever the
            // layout set, and only the stack trace is printed.
            version.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
