/*
 * Shows three message tabs in a ViewPager linked to an XTabLayout, with pages supplied by
 * MessageAdapter. Fragments are looked up by position in the static MessageFactory.fragmentMap so
 * their loadNetData can be called. The first tab loads after a layout pass and other tabs load
 * when selected. ButterKnife.bind must follow setContentView so the bound views exist.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.zallemex.zz.centerbuilder.adapter.MessageAdapter;
import com.zallemex.zz.centerbuilder.adapter.MessageFactory;
import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.zhbjz21.R;

public class MessageActivity extends AppCompatActivity {


    @Bind(R.id.message_back_rel)
    RelativeLayout messageBackRel;
    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.base_title_rl)
    RelativeLayout baseTitleRl;
    @Bind(R.id.message_xtab)
    XTabLayout messageXtab;
    @Bind(R.id.messafe_vp)
    ViewPager messafeVp;
    String[] tabTitles = {"评论", "赞", "通知"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

     

        ButterKnife.bind(this);
        // The limit equals the tab count, 3, so the pager keeps every page alive off-screen
        // instead of destroying and recreating them.
        messafeVp.setOffscreenPageLimit(tabTitles.length);
        MessageAdapter vAdapter = new MessageAdapter(getSupportFragmentManager(), tabTitles);
        messafeVp.setAdapter(vAdapter);
        messageXtab.setupWithViewPager(messafeVp);

        // Defers the first tab's load until a global layout pass has run; a null map entry is
        // skipped. On API 16 and above the listener removes itself, so it runs once; below that it
        // stays and runs on every layout.
        messafeVp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BaseFragment allOrderListFragment = MessageFactory.fragmentMap.get(0);
                if (allOrderListFragment != null) {
                    allOrderListFragment.loadNetData();
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    messafeVp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        messageXtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab jumps the pager to that position and loads the fragment found
                // there in the map.
                messafeVp.setCurrentItem(tab.getPosition(), false);//不带滑动效果
                BaseFragment baseFragment = MessageFactory.fragmentMap.get(tab.getPosition());
                if(baseFragment!=null){
                    baseFragment.loadNetData();
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        messafeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the fragment for the newly selected page; the result is not used
                // further.
                BaseFragment fragment = MessageFactory.fragmentMap.get(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MessageFactory.fragmentMap != null) {
            MessageFactory.fragmentMap.clear();
        }
    }

    @OnClick(R.id.message_back_rel)
    public void onViewClicked() {
        finish();
    }
}
