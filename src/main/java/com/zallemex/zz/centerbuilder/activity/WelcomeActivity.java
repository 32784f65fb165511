/*
 * Shows a swipeable introduction of three images. When the user taps either button, it records
 * that the guide has been seen and moves on to SplashActivity. onCreate builds one ImageView per
 * drawable and hands the list to WelcomeAdapter for the pager. It also listens for page changes so
 * that butWell shows only on the last page.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallemex.zz.centerbuilder.adapter.WelcomeAdapter;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends Activity {

    @Bind(R.id.vp_welcome)
    ViewPager vpWelcome;
    @Bind(R.id.but_wel)
    Button butWel;
    @Bind(R.id.but_well)
    Button butWell;

    private List<ImageView> mlist;
    /**
     * The number of drawables sets the page count; the last index, here 2, is the page that
     * reveals butWell.
     */
    private int[] bannerImages = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        mlist = new ArrayList<>();
        for (int i = 0; i < bannerImages.length; i++) {
            ImageView iv = new ImageView(this);
            // Each image is sized to fill the pager page.
            iv.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            iv.setBackgroundResource(bannerImages[i]);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mlist.add(iv);
        }

        WelcomeAdapter weladapter = new WelcomeAdapter(mlist);
        vpWelcome.setAdapter(weladapter);

        vpWelcome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int currentItem = vpWelcome.getCurrentItem();
                // With three pages, mlist.size()-1 is 2, so butWell shows on page 2 and hides
                // again when the user swipes back.
                if (currentItem == mlist.size()-1) {
                    butWell.setVisibility(View.VISIBLE);
                }else{
                    butWell.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



    @OnClick({R.id.but_wel, R.id.but_well})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_wel:
                // Both cases save true under "guide_is_first" before starting SplashActivity.
                // finish removes this screen from the back stack, so Back does not return to the
                // guide.
                ASPUtils.saveBoolean(this, "guide_is_first", true);
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                break;
            case R.id.but_well:
                ASPUtils.saveBoolean(this, "guide_is_first", true);
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                break;
        }
    }
}
