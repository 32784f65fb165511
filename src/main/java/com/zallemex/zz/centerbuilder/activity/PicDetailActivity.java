/*
 * Shows the activity_pic_detail layout; it reads no intent extras and sets no listeners.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zallemex.zz.zhbjz21.R;

public class PicDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);

    }
}
