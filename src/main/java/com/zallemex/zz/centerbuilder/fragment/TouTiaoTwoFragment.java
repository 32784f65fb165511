/*
 * Shows one news channel as a paged list with pull-to-refresh. The list header holds two image
 * carousels and a scrolling text marquee. onCreateView wires up the list and header, then calls
 * getGuangGao. That call fetches an advertisement first and, once the reply parses, starts the
 * news-page, banner and marquee requests. getDataShouYe appends each page to objectlist, the list
 * the row adapter was given, and on page 1 of channel "1" inserts the advertisement as the third
 * row. Pull-to-refresh and the "shuaxin" EventBus message restart this chain from page 1, while
 * load-more only requests the next page.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.LoginActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.activity.ZuiMei2Activity;
import com.zallemex.zz.centerbuilder.adapter.AdapterRViewTouTiao;
import com.zallemex.zz.centerbuilder.adapter.AdapterToutiaoGv;
import com.zallemex.zz.centerbuilder.bean.BannerImgBean;
import com.zallemex.zz.centerbuilder.bean.GetNewsInfoBean;
import com.zallemex.zz.centerbuilder.bean.GetZuiMeiZiBean;
import com.zallemex.zz.centerbuilder.bean.GuangGaoBean;
import com.zallemex.zz.centerbuilder.bean.NewsItemBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.GlideImageLoader;
import com.zallemex.zz.centerbuilder.utils.GrideViewScroll;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.centerbuilder.view.FiveTextView;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.stx.xhb.xbanner.XBanner;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TouTiaoTwoFragment extends Fragment {

    /**
     * POST target used only by getHomeData, which sends it a token and the channel code.
     */
    String Url = "http://api.news.example/central/index.php/home/index/homepage";
    protected FiveTextView mTxtZuimei;
    /**
     * Kept as a field so the XBanner click handler can map a tapped position back to the newsid of
     * the same entry.
     */
    List<NewsItemBean.ContentBeanX.BannerBean> mBannerData;
    protected View rootView;
    private NewsItemBean mNewsItemBean;
    protected XBanner mXbanner;
    private boolean isRecommendChannel;
    private AdapterRViewTouTiao mAdapterRViewTouTiao;
    // 频道码
    private String mChannelCode;
    protected LinearLayout mLlToutiaoTwo;
    private boolean isVideoList;
    CommonHeader headerView;
    CommonHeader footview;
    protected GrideViewScroll mGvToutiao;
    protected TextView mTxtTitle;
    protected ImageButton mImgbtnRight2;
    protected ImageButton mImageBack;
    protected RelativeLayout mLlTitleBar;
    protected RelativeLayout mLlToutiao;
    private Banner firstBanner;
    String channelidGv = "1";//频道id
    private AdapterToutiaoGv mAdapterToutiaoGv;
    /**
     * Holds only the most recent page parsed by getDataShouYe. It starts empty, so reading its
     * size before the first page arrives gives 0.
     */
    private List<GetNewsInfoBean.ContentBean> mContent=new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set by getGuangGao and cleared on refresh. getDataShouYe inserts it only on page 1 of
     * channel "1", so a null value means page 1 shows no advertisement row.
     */
    private GuangGaoBean.ContentBean guangaocontent;
    private int pagenum = 1;//请求新闻数据的页码，刷新的时候置为1
    private List<GetNewsInfoBean.ContentBean> objectlist = new ArrayList<>();
    private View gundongview;
    protected LRecyclerView mRlToutiao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toutiao_two, null);

        // Registered with the first view and unregistered in onDestroy, so "shuaxin" messages reach
        // onMessageEvent while the fragment exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The list starts empty, from page 1, on every view creation. The adapter is handed
        // objectlist below, and later loads fill this same object.
        objectlist.clear();
        pagenum = 1;
        Bundle arguments = getArguments();
        // The arguments bundle and its "channelCode" entry must be present. A missing bundle makes
        // getString throw, and a missing key makes the equals call below throw.
        mChannelCode = arguments.getString("channelCode");
        isVideoList = arguments.getBoolean("isVideoList", false);
        // Channel "1" is the only channel that shows the carousels and marquee and gets the
        // advertisement row. The callbacks repeat this test inline on mChannelCode.
        isRecommendChannel = mChannelCode.equals("1");
        initView(rootView);
        // The header must exist before initViewTop, which looks up the carousel, grid and marquee
        // views inside it.
        headerView = new CommonHeader(getActivity(), R.layout.fragment_toutiao_top);
        footview = new CommonHeader(getActivity(), R.layout.item_foot);
        initViewTop();


        mAdapterToutiaoGv = new AdapterToutiaoGv();
        mAdapterRViewTouTiao = new AdapterRViewTouTiao();
        mAdapterRViewTouTiao.setContent(objectlist);
        mAdapterRViewTouTiao.setContext(getContext());
        mAdapterRViewTouTiao.setmChannelCode(mChannelCode);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapterRViewTouTiao);
        // The header is added as the first item of the wrapping adapter, so the carousels scroll
        // away together with the rows.
        mLRecyclerViewAdapter.addHeaderView(headerView);

        mRlToutiao.setFooterViewColor(R.color.colorAccent, com.luck.picture.lib.R.color.black, android.R.color.white);
        // The three hints are for the loading, nothing-more and network-failure states of the
        // load-more footer. The last one asks the user to tap to retry.
        mRlToutiao.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlToutiao.setLayoutManager(linearLayoutManager);
        mGvToutiao.setAdapter(mAdapterToutiaoGv);

        mRlToutiao.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // Starts the load chain. The ad request runs first, and the news, banner and marquee
        // requests follow from its callback.
        getGuangGao();

        mRlToutiao.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // 处理下拉刷新

                pagenum = 1;
                // Dropping the previous advertisement means the refreshed page 1 shows an ad only
                // if the new ad request succeeds. The notify empties the visible list before any
                // reply returns.
                guangaocontent = null;
                objectlist.clear();
                ASPUtils.saveString("addguanggao", "false");
                mLRecyclerViewAdapter.notifyDataSetChanged();

                getGuangGao();


            }
        });
        mRlToutiao.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 处理上拉加载更多
                pagenum++;
                // Only the news page is requested here. The ad, banners and marquee stay as loaded
                // with page 1. Example: after page 1, the first load-more posts pagenum 2 and
                // appends its rows after the existing ones.
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getDataShouYe();

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }




    /**
     * Fills and starts the marquee from the parsed reply. The guard skips everything once the
     * fragment has no activity, because the network callback can return after the fragment is
     * detached, and the scroll setup needs the window manager.
     */
    private void setZuiMei(GetZuiMeiZiBean getZuiMeiZiBean) {
        if (getActivity()!=null&& getActivity().getWindowManager()!=null) {
            mTxtZuimei.initScrollTextView(getActivity().getWindowManager(), getZuiMeiZiBean.getContent(), 1);
            // 设置颜色
            mTxtZuimei.setText("");
            mTxtZuimei.setTextColor(getResources().getColor(R.color.red));
            mTxtZuimei.starScroll();
            mTxtZuimei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否登陆
                    Boolean isLogin = getActivity().getSharedPreferences("isLogin", getActivity().MODE_PRIVATE).getBoolean("isLogin", false);
                    if (isLogin == false) {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        Intent intent = new Intent(getContext(), ZuiMei2Activity.class);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
    }


    /*获取首页的轮播图、头条新闻、微型新闻的接口*/
    private void getHomeData() {

        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext());
        // Uses the xUtils 3 client (x.http) instead of the older HttpUtils used by the other
        // requests. On success it shows or hides the XBanner and marquee by channel and parses
        // NewsItemBean. It then ends the refresh state using the size of mContent and loads the
        // banner list into the XBanner.
        RequestParams params = new RequestParams(Url);
        params.addBodyParameter("token", "TOKEN_PLACEHOLDER");
        params.addBodyParameter("channelid", mChannelCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("首页数据", result);
                Gson gson = new Gson();


                if (mChannelCode.equals("1")) {
                    mXbanner.setVisibility(View.VISIBLE);
                    mTxtZuimei.setVisibility(View.VISIBLE);


                } else {

                    mXbanner.setVisibility(View.GONE);
                    mTxtZuimei.setVisibility(View.GONE);
                }

                mNewsItemBean = gson.fromJson(result, NewsItemBean.class);
                mNewsItemBean = gson.fromJson(result, NewsItemBean.class);


                mRlToutiao.setPullRefreshEnabled(true);
                // mContent here is whatever page getDataShouYe last stored. This reply fills no
                // rows itself.
                mRlToutiao.refreshComplete(mContent.size());
                Log.e("长度",mContent.size()+"" );
                mLRecyclerViewAdapter.notifyDataSetChanged();
                mRlToutiao.setLoadMoreEnabled(true);
                // 获取轮播图的图片
                List<String> mImgs = new ArrayList<>();
                // Image URLs are collected in banner order, so position i in the XBanner matches
                // entry i of mBannerData, which the click handler reads.
                mBannerData = mNewsItemBean.getContent().getBanner();
                for (int i = 0; i < mBannerData.size(); i++) {
                    mImgs.add(mBannerData.get(i).getNewspic());
                }
                // 传入图片
                mXbanner.setData(mImgs, null);

                mXbanner.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {

                        // Loads the URL at the position the XBanner asks for. The supplied view
                        // must be an ImageView for the cast to succeed.
                        Glide.with(getContext())
                                .load(mImgs.get(position))
                                .into((ImageView) view);
                    }

                });
                mXbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, int position) {

                        String newsid = mBannerData.get(position).getNewsid();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("newsid", newsid);
                        // The intent is built first but started only for a non-empty newsid, so
                        // tapping an entry without an id does nothing.
                        if (newsid.length() > 0) {
                            getContext().startActivity(intent);
                        }
                    }
                });
                mXbanner.startAutoPlay();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });

    }


    /**
     * Finds the list and outer layout in the inflated root. The header widgets live in headerView
     * and are looked up separately by initViewTop.
     */
    private void initView(View rootView) {
        mRlToutiao = (LRecyclerView) rootView.findViewById(R.id.rl_toutiao);
        mLlToutiaoTwo = (LinearLayout) rootView.findViewById(R.id.ll_toutiao_two);

    }

    /**
     * Must run after headerView is created. The grid is hidden here and is not shown again in this
     * class. The request callbacks show or hide the other header views per channel.
     */
    private void initViewTop() {
        mGvToutiao = (GrideViewScroll) headerView.findViewById(R.id.gv_toutiao);
        mGvToutiao.setVisibility(View.GONE);
        // 获取轮播图控件
        mXbanner = (XBanner) headerView.findViewById(R.id.xbanner);
        firstBanner = (Banner) headerView.findViewById(R.id.firstbanner);

        mTxtZuimei = (FiveTextView) headerView.findViewById(R.id.txt_zuimei);
        gundongview = headerView.findViewById(R.id.gundong_view);

    }




    /*获取新闻列表数据*/
    private void getDataShouYe() {
        // Posts the channel and the current pagenum, so callers must set pagenum to 1 or increment
        // it before calling.
        com.lidroid.xutils.http.RequestParams paramsshouye = new com.lidroid.xutils.http.RequestParams();
        paramsshouye.addBodyParameter("channelid", mChannelCode);
        paramsshouye.addBodyParameter("pagenum", String.valueOf(pagenum));

        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.news.example/central/index.php/home/index/getnewsbycateid", paramsshouye, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("onSuccess", responseInfo.result);
                if (responseInfo.result != null) {
                    // The header visibility is re-applied on every successful reply, so the
                    // carousels and marquee follow the channel even after a refresh.
                    if (mChannelCode.equals("1")) {
                        firstBanner.setVisibility(View.VISIBLE);
                        mTxtZuimei.setVisibility(View.VISIBLE);
                        gundongview.setVisibility(View.VISIBLE);

                    } else {

                        firstBanner.setVisibility(View.GONE);
                        mTxtZuimei.setVisibility(View.GONE);
                        gundongview.setVisibility(View.GONE);
                    }
                    // A page-1 reply for channel "1" replaces any rows already present. Other
                    // channels rely on the clears done in getGuangGao and onRefresh.
                    if (pagenum == 1 && mChannelCode.equals("1")) {
                        objectlist.clear();
                    }
                    Gson gson = new Gson();
                    GetNewsInfoBean getNewsInfoBean = gson.fromJson(responseInfo.result, GetNewsInfoBean.class);

                    // mContent holds only the latest page, so refreshComplete receives that page's
                    // size, not the total row count. A reply without a list adds none.
                    mContent = getNewsInfoBean == null || getNewsInfoBean.getContent() == null
                            ? new ArrayList<>() : getNewsInfoBean.getContent();
                    objectlist.addAll(mContent);

                    //以下是添加广告
                    if (pagenum == 1 && guangaocontent != null && objectlist != null && objectlist.size() >= 2 && mChannelCode.equals("1")) {

                        objectlist.add(2, new GetNewsInfoBean.ContentBean(guangaocontent.getId(), guangaocontent.getImage(), Integer.parseInt(guangaocontent.getImgnum()), guangaocontent.getUrl(), "", "", null, ""));

                    }


                    // Both pull-to-refresh and load-more are re-enabled after every reply that had
                    // a body.
                    mRlToutiao.setPullRefreshEnabled(true);
                    mRlToutiao.refreshComplete(mContent.size());
                    Log.e("长度",mContent.size()+"" );
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    mRlToutiao.setLoadMoreEnabled(true);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Ends the refresh or load-more state with no new rows, so the spinner stops, and
                // steps back from a page that did not arrive, so the next load-more asks for it again.
                if (pagenum > 1) {
                    pagenum--;
                }
                mRlToutiao.refreshComplete(0);

            }

        });

    }

    /**
     * Fetches the banner list and configures firstBanner from it. Image URLs and titles are
     * collected in parallel, so title i and image i both belong to content entry i, which the
     * click handler reads for the newsid. It runs only from getGuangGao's success path.
     */
    private void getImageDate() {

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.news.example/central/index.php/home/index/banner", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Log.e("onSuccess", responseInfo.result);

                if (responseInfo.statusCode == 200) {

                    if (responseInfo.result != null) {

                        Gson gson = new Gson();
                        final BannerImgBean bannerImgBean = gson.fromJson(responseInfo.result, BannerImgBean.class);

                        final List<BannerImgBean.ContentBean> content = bannerImgBean.getContent();

                        List<String> bannerimglist = new ArrayList<String>();
                        List<String> bannertitlelist = new ArrayList<String>();
                        for (int i = 0; i < content.size(); i++) {
                            bannerimglist.add(content.get(i).getNewspic());
                            bannertitlelist.add(content.get(i).getNewstitle());
                        }
                        firstBanner.setBannerStyle(5);
                        //设置图片加载器
                        firstBanner.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        firstBanner.setImages(bannerimglist);
                        //设置banner动画效果
                        firstBanner.setBannerAnimation(Transformer.DepthPage);
                        //设置标题集合（当banner样式有显示title时）
                        firstBanner.setBannerTitles(bannertitlelist);
                        //设置自动轮播，默认为true
                        firstBanner.isAutoPlay(true);
                        //设置轮播时间
                        firstBanner.setDelayTime(3000);
                        //设置指示器位置（当banner模式中有指示器时）
                        firstBanner.setIndicatorGravity(6);
                        //banner设置方法全部调用完毕时最后调用
                        firstBanner.start();
                        firstBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {

                                String newsid = content.get(position).getNewsid();
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("newsid", newsid);
                                // Unlike the XBanner click, this one also passes videotype "2" to
                                // WebViewActivity.
                                intent.putExtra("videotype", "2");
                                if (newsid.length() > 0) {
                                    getContext().startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Ends any refresh in progress with zero added rows so the spinner stops.
                mRlToutiao.refreshComplete(0);
            }
        });
    }

    /**
     * Every load starts here. It clears the rows, posts for the advertisement and continues only
     * if the reply is HTTP 200 with a body that parses to a non-null bean. In that case it stores
     * the ad and issues the news, banner and marquee requests. Chaining them after the ad means
     * guangaocontent is already set when page 1 arrives. Any other successful reply issues none of
     * the three.
     */
    private void getGuangGao() {
        objectlist.clear();
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();

        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.news.example/central/index.php/home/index/guanggao", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                if (responseInfo.statusCode == 200) {

                    if (responseInfo.result != null) {
                        Gson gson = new Gson();
                        GuangGaoBean guangGaoBean = gson.fromJson(responseInfo.result, GuangGaoBean.class);
                        if (guangGaoBean != null) {
                            // getContent may be null, and then page 1 gets no advertisement row.
                            guangaocontent = guangGaoBean.getContent();
                            ASPUtils.saveString("addguanggao", "false");

                            // 获取新闻列表数据
                            getDataShouYe();
                            //以下是获取imaiges
                            getImageDate();
                            //以下是获取中所、走马灯
                            getzuimeizi();

                        }

                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure no news request is made. refreshComplete(0) stops the spinner,
                // leaving the list as cleared.
                mRlToutiao.refreshComplete(0);
            }
        });
    }

    /*获取中所、走马灯*/
    private void getzuimeizi() {
        // Posts with no parameters and, on an HTTP 200 reply with a body, passes the parsed bean
        // to setZuiMei. A failure leaves the marquee as it was.
        com.lidroid.xutils.http.RequestParams paramsgetzuimei = new com.lidroid.xutils.http.RequestParams();
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.news.example/central/index.php/home/index/active", paramsgetzuimei, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200) {
                    if (responseInfo.result != null) {
                        Gson gson = new Gson();
                        GetZuiMeiZiBean getZuiMeiZiBean = gson.fromJson(responseInfo.result, GetZuiMeiZiBean.class);
                        // 最美紫阳人 文字轮播
                        setZuiMei(getZuiMeiZiBean);

                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /*接收EventBus发来的刷新消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only channel "1" reacts. forceToRefresh asks the list to start its refresh, which
        // reloads from page 1. ThreadMode.MAIN delivers the event on the UI thread, since it
        // touches the list view.
        if (event != null && event.equals("shuaxin") && mChannelCode.equals("1")) {
            mRlToutiao.forceToRefresh();
        }
    }

    /**
     * The null check covers a fragment destroyed before onCreateView found the marquee. Stopping
     * the scroll keeps it from running after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTxtZuimei != null) {
            mTxtZuimei.stopScroll();
        }
        EventBus.getDefault().unregister(this);
    }

}
