/*
 * Loads a list of categories from the server, then builds one tab and pager page per category and
 * loads each page's data when it is shown. Everything after the request lives in its success
 * callback. The parsed ZuiMeiFenLeiBean's content feeds ZuiMei2Adapter, and the tab bar is tied to
 * the pager. Listeners use ZuiMei2Factory.fragmentMap, keyed by page position, to reach the
 * fragment for a page and call loadNetData. The back button finishes the activity, and the sign-up
 * text opens ApplyActivity.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.adapter.ZuiMei2Adapter;
import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.centerbuilder.bean.ZuiMeiFenLeiBean;
import com.zallemex.zz.centerbuilder.fragment.ZuiMei2Factory;
import com.zallemex.zz.centerbuilder.fragment.ZuiMeiListFragment;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ZuiMei2Activity extends AppCompatActivity {

    @Bind(R.id.zuimei2_xtab)
    XTabLayout zuimei2Xtab;
    @Bind(R.id.zuimei2_vp)
    ViewPager zuimei2Vp;
    @Bind(R.id.image_back)
    ImageButton imageBack;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.tv_baoming)
    TextView tvBaoming;  //点击报名按钮


    /**
     * Set only when the reply has status 200 and a body; it stays null otherwise, which ends the
     * callback early.
     */
    private ZuiMeiFenLeiBean zuiMeiFenLeiBean;
    private List<String> stringList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_mei2);
        ButterKnife.bind(this);

        // The request carries no parameters, and the tabs and pager stay empty until the reply
        // arrives.
        RequestParams params = new RequestParams();
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.app.example/central/index.php/home/index/zuimeicate",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                            zuiMeiFenLeiBean = new Gson().fromJson(responseInfo.result, ZuiMeiFenLeiBean.class);
                        }
                        if (zuiMeiFenLeiBean == null) {
                            return;
                        }
                        List<ZuiMeiFenLeiBean.ContentBean> content = zuiMeiFenLeiBean.getContent();

                        if (content!= null){
                            // Setting the offscreen limit to the category count (5 for five
                            // categories) keeps every page's fragment alive once created, instead
                            // of recreating pages as the user swipes.
                            zuimei2Vp.setOffscreenPageLimit(content.size());

                            ZuiMei2Adapter vAdapter = new ZuiMei2Adapter(getSupportFragmentManager(), content);
                            zuimei2Vp.setAdapter(vAdapter);
                            // Called after setAdapter so the tab bar has the pager's pages to
                            // build its tabs from.
                            zuimei2Xtab.setupWithViewPager(zuimei2Vp);


                            // onPageSelected does not fire for the initial page 0, so the first
                            // page's data is loaded here once, after the first layout pass, when
                            // the pager has created its first pages; a null map entry is skipped.
                            zuimei2Vp.getViewTreeObserver().addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            ZuiMeiListFragment allOrderListFragment = (ZuiMeiListFragment) ZuiMei2Factory.fragmentMap.get(0);
                                            if (allOrderListFragment != null) {
                                                allOrderListFragment.loadNetData();
                                            }
                                            // removeOnGlobalLayoutListener exists only from API 16
                                            // on; below that the listener stays registered and
                                            // runs again on later layouts.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                zuimei2Vp.getViewTreeObserver()
                                                        .removeOnGlobalLayoutListener(this);
                                            }
                                        }
                                    });

                            zuimei2Xtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(XTabLayout.Tab tab) {
                                    // Passing false switches pages without a scroll animation.
                                    zuimei2Vp.setCurrentItem(tab.getPosition(), false);
                                    BaseFragment baseFragment = ZuiMei2Factory.fragmentMap.get(tab.getPosition());
                                }

                                @Override
                                public void onTabUnselected(XTabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(XTabLayout.Tab tab) {

                                }
                            });

                            zuimei2Vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Each newly selected page gets its fragment from fragmentMap
                                    // and asks it to load data, so a return to an already visited
                                    // page loads again; a missing entry is skipped.
                                    BaseFragment baseFragment = ZuiMei2Factory.fragmentMap.get(position);
                                    if (baseFragment != null) {
                                        baseFragment.loadNetData();
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });


                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On failure only a toast is shown; the pager gets no adapter and the tabs
                        // stay empty.
                        Toast.makeText(ZuiMei2Activity.this, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @OnClick(R.id.image_back)
    public void onViewClicked() {
    }

    /**
     * image_back finishes; tv_baoming opens ApplyActivity and leaves this screen on the back
     * stack.
     */
    @OnClick({R.id.image_back, R.id.tv_baoming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_baoming:
                Intent intent = new Intent(ZuiMei2Activity.this, ApplyActivity.class);
                startActivity(intent);
                break;
        }
    }
}
