/*
 * Builds a channel tab bar. When its view is created, the fragment posts a request for the channel
 * list. Only in the reply callback does it give the ViewPager an adapter and bind the XTabLayout
 * to it. The parsed list is kept in mChannel, which the adapter reads for the page count, the
 * titles and each page's channel id, so a page index is always an index into that list. Until the
 * reply arrives, and after a failed request, the pager has no adapter and the tab bar stays empty.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zallemex.zz.centerbuilder.bean.NewsItemBean;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;

import java.util.List;

/**
 * 头条 tab: one tab and one TouTiaoTwoFragment page per channel of the homepage reply.
 */
public class NewsListFragment extends Fragment {

    String Url = "http://api.news.example/central/index.php/home/index/homepage";
    protected View rootView;
    protected XTabLayout mNewsXtab;
    protected ViewPager mNewsVp;
    private List<NewsItemBean.ContentBeanX.ChannelBean> mChannel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
        mNewsXtab = (XTabLayout) rootView.findViewById(R.id.news_xtab);
        mNewsVp = (ViewPager) rootView.findViewById(R.id.news_vp);
        // The request is asynchronous, so onCreateView returns the views before any channel is
        // known.
        getChannel();
        return rootView;
    }

    /*获取频道列表*/
    private void getChannel() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", "TOKEN_PLACEHOLDER");
        params.addBodyParameter("channelid", "1");
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, Url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                NewsItemBean newsItemBean = gson.fromJson(responseInfo.result, NewsItemBean.class);
                mChannel = newsItemBean.getContent().getChannel();
                // Uses the child fragment manager because the pages are fragments nested in this
                // one. The state adapter can drop pages far off screen and rebuild them later
                // through getItem.
                mNewsVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        TouTiaoTwoFragment fragment = new TouTiaoTwoFragment();
                        Bundle bundle = new Bundle();
                        // The page learns its channel only from these arguments: position 2 gets
                        // the id of the third channel in the reply.
                        bundle.putString("channelCode", mChannel.get(position).getId());
                        bundle.putBoolean("isVideoList", false);
                        fragment.setArguments(bundle);
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return mChannel.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return mChannel.get(position).getCatename();
                    }
                });
                mNewsXtab.setupWithViewPager(mNewsVp);
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }
}
