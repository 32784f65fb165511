/*
 * Shows a start picture for two seconds, then opens MainActivity and removes itself. The picture
 * is read from the app's private files only when the "isload" preference is the string "true";
 * otherwise a bundled default is shown.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import java.io.File;

/**
 * 闪屏页面: shows the start picture downloaded last time (PicUtils, "splashimg"), then MainActivity.
 */
public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds: 2000 ms is 2 s.
     */
    private static final int DELAYED_TIME = 2000;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView splashImg = (ImageView) findViewById(R.id.splash_img);
        File file = new File(getFilesDir(), "splashimg");
        if ("true".equals(ASPUtils.getString("isload"))) {
            splashImg.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            splashImg.setImageResource(R.drawable.splash_default);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // finish makes Back on MainActivity skip the splash instead of returning to it.
                finish();
            }
        }, DELAYED_TIME);
    }
}
