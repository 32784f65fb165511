/*
 * Shows a paged list of recommended items in a pull-to-refresh LRecyclerView, loaded by POST
 * through a Volley queue. onCreateView inflates the layout, sets up the title bar and adapters,
 * then loads page 1. A pull to refresh goes back to page 1, and load-more asks for the next page;
 * both go through getData. Each reply is parsed with Gson and appended to objectlist, the list the
 * adapter reads, so that list is cleared before every page-1 fetch. pagenum is shared between the
 * request parameters and the reply callbacks. The title bar's right button starts ActivityFind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.ActivityFind;
import com.zallemex.zz.centerbuilder.adapter.AdapterRViewTuiJian;
import com.zallemex.zz.centerbuilder.adapter.AdapterTuiJianListNews;
import com.zallemex.zz.centerbuilder.bean.GuangGaoBean;
import com.zallemex.zz.centerbuilder.bean.RecommendBean;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiJianFragment extends Fragment {

    protected View rootView;
    protected ImageButton mImageBack;
    protected TextView mTxtTitle;
    protected ImageButton mImgbtnRight2;
    protected RelativeLayout mLlTitleBar;
    protected LRecyclerView mRlTuiJian;
    /**
     * Endpoint that every getData call POSTs to, with the page number as its only parameter.
     */
    String Url = "http://api.app.example/central/index.php/home/index/recomm";
    /**
     * Holds only the page from the latest reply; its size is what refreshComplete receives, while
     * objectlist keeps every page.
     */
    private List<RecommendBean.ContentBean> mContent;
    private AdapterRViewTuiJian mAdapterRViewTuiJian;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Sent as the "pagenum" POST parameter. It starts at 1, goes back to 1 on refresh and on a new
     * view, goes up by one on each load-more and back down when that page fails to arrive.
     */
    private int pagenum = 1;
    /**
     * The list instance given to the item adapter. The code only clears it and appends to it and
     * never replaces it, so notifyDataSetChanged always refers to the contents the adapter was
     * given.
     */
    private List<RecommendBean.ContentBean> objectlist = new ArrayList<>();
    private AdapterTuiJianListNews mAdapterTuiJianListNews;
    private GuangGaoBean.ContentBean guangaocontent;
    private View footview;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tuijian, null);
        footview = new CommonHeader(getActivity(), R.layout.item_foot);
        // Must come before setLayoutManager and setInItView, because both use the view fields that
        // initView fills.
        initView(rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRlTuiJian.setLayoutManager(linearLayoutManager);
        setInItView();

        mAdapterRViewTuiJian = new AdapterRViewTuiJian();
        mAdapterRViewTuiJian.setContent(objectlist);
        mAdapterRViewTuiJian.setContext(getContext());

        // The LRecyclerView takes this wrapper instead of the item adapter so that it can add its
        // refresh header and load-more footer; change notifications therefore go to the wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapterRViewTuiJian);

        mRlTuiJian.setAdapter(mLRecyclerViewAdapter);
        // A new view starts again from page 1 with an empty list.
        pagenum = 1;
        objectlist.clear();
        mLRecyclerViewAdapter.notifyDataSetChanged();
        getData();
        mRlTuiJian.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新", "刷新");
                pagenum = 1;
                objectlist.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getData();
            }
        });
        mRlTuiJian.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("加载更多", "加载更多");

                // The page is raised before getData because getParams reads pagenum when Volley
                // builds the request body. After page 1 has loaded, load-more sends pagenum=2; if
                // that request fails, onErrorResponse puts pagenum back to 1, so the next
                // load-more asks for 2 again.
                pagenum = pagenum + 1;
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getData();

            }
        });

        return rootView;
    }


    private void getData() {
        new CustomProgressDialog(getContext());

        //创建请求队列
        RequestQueue mQueue = VolleyUtils.getRequestQueue(getContext());

        //创建请求对象
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //请求成功
                Log.e("推荐页", response);

                // 解析赋值
                Gson gson = new Gson();
                RecommendBean recommendBean = gson.fromJson(response, RecommendBean.class);
                //解析到该集合
                mContent = recommendBean == null || recommendBean.getContent() == null
                        ? new ArrayList<>() : recommendBean.getContent();
                // Pages accumulate by appending. A page-1 reply starts from an empty list only
                // because onCreateView and onRefresh clear objectlist before they fetch.
                objectlist.addAll(mContent);

                mRlTuiJian.setPullRefreshEnabled(true);
                // Ends whichever refresh or load-more is running and passes the number of items in
                // this page. A reply with no content, or content that is null, passes 0.
                mRlTuiJian.refreshComplete(mContent.size());
                Log.e("长度1", "" + mContent.size());
                mLRecyclerViewAdapter.notifyDataSetChanged();
                // Load-more is turned on again after every successful reply, whether that reply
                // came from a refresh or from a load-more.
                mRlTuiJian.setLoadMoreEnabled(true);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求失败
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
                // Only pages above 1 are rolled back, so a failed load-more can be retried for the
                // same page. A failed page-1 request leaves pagenum at 1.
                if (pagenum > 1) {
                    pagenum--;
                }
                // Ends the refresh or load-more with zero new items so that the indicator stops
                // even though no data arrived.
                mRlTuiJian.refreshComplete(0);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A new map is built for each request, and it holds only the current value of
                // pagenum.
                Map<String, String> map = new HashMap<>();
                map.put("pagenum", String.valueOf(pagenum));
                return map;
            }
        };
        mQueue.add(stringRequest);
    }


    private void setInItView() {

        // Hides the back button, sets the title and makes the right button open ActivityFind.
        mImageBack.setVisibility(View.GONE);
        mTxtTitle.setText("推荐");
        mImgbtnRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityFind.class);
                startActivity(intent);
            }
        });
    }

    private void initView(View rootView) {
        mImageBack = (ImageButton) rootView.findViewById(R.id.image_back);
        mTxtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        mImgbtnRight2 = (ImageButton) rootView.findViewById(R.id.imgbtn_right2);
        mLlTitleBar = (RelativeLayout) rootView.findViewById(R.id.ll_title_bar);
        mRlTuiJian = (LRecyclerView) rootView.findViewById(R.id.rl_tuiJian);
    }

    /**
     * POSTs with no parameters to the ad endpoint through xUtils. On a 200 reply whose body
     * parses, it stores the ad content and then loads the list with getData. Any failure is
     * ignored.
     */
    private void getGuangGao() {
        RequestParams params = new RequestParams();
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.app.example/central/index.php/home/index/guanggao", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.statusCode == 200) {
                            if (responseInfo.result != null) {
                                Gson gson = new Gson();
                                GuangGaoBean guangaobean = gson.fromJson(responseInfo.result, GuangGaoBean.class);
                                if (guangaobean != null) {
                                    guangaocontent = guangaobean.getContent();
                                    getData();

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });

    }


}
