package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallemex.zz.zhbjz21.R;

/**
 * Shows the picture whose address comes in the "img" extra over the whole screen; a tap closes it.
 */
public class ShowImgActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        ImageView showImg = (ImageView) findViewById(R.id.show_img);
        Glide.with(this).load(getIntent().getStringExtra("img")).into(showImg);
        showImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
