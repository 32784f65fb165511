/*
 * Shows a single fragment: onCreate inflates the layout and replaces whatever is in the
 * R.id.container view with a new baseFragment. The transaction is committed asynchronously.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.zallemex.zz.centerbuilder.fragment.baseFragment;
import com.zallemex.zz.zhbjz21.R;

/**
 * 最美
 *
 */
public class ZuiMeiActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_mei);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, new baseFragment()).commit();

    }
}
