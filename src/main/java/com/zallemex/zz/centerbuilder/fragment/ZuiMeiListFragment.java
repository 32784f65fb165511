/*
 * Shows one category's contest entries in a pull-to-refresh list with a search header, and lets
 * the user vote for an entry. initData reads the category id from the arguments, builds the
 * header, wraps the entry adapter in an LRecyclerViewAdapter and wires the refresh, search and
 * vote handlers. getList posts the category id and appends the parsed entries to objectlist, the
 * list handed to the entry adapter; a refresh clears it first. putData posts a vote and, on
 * success, forces a refresh so the list is fetched again. The network callbacks leave the list
 * alone once ButterKnife has unbound zuimei2listlv to null.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.NumberActivity;
import com.zallemex.zz.centerbuilder.adapter.ZuiMeiList2Adapter;
import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.centerbuilder.bean.TouPiaoBean;
import com.zallemex.zz.centerbuilder.bean.ZuiMeiListBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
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

public class ZuiMeiListFragment extends BaseFragment {
    private String catid;
    /**
     * Holds the entries of the latest parsed response only and is replaced on each parse, while
     * objectlist accumulates them.
     */
    private List<ZuiMeiListBean.ContentBean> mContent = new ArrayList<>();
    /**
     * Rows the list shows: getList appends to it, and a refresh or onDestroy clears it.
     */
    private List<ZuiMeiListBean.ContentBean> objectlist = new ArrayList<>();
    private CommonHeader headerView;
    ImageView zuimeiSeachIv;
    EditText zuimeiseachet;
    private ZuiMeiList2Adapter zuiMeiList2Adapter;

    /**
     * Bound in onCreateView and set back to null in onDestroyView; the callbacks test it for null
     * to tell whether the view still exists.
     */
    @Bind(R.id.zuimei2listlv)
    LRecyclerView zuimei2listlv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    public ZuiMeiListFragment() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_zui_mei_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Requires arguments holding zuimeiid, as zuiMeiPage in baseFragment supplies ("1" to
        // "9"); getList sends this value as catid.
        catid = getArguments().getString("zuimeiid");
        headerView = new CommonHeader(getActivity(), R.layout.zuimeitop);
        // Starts the asynchronous fetch; its callback fills objectlist and notifies
        // mLRecyclerViewAdapter.
        getList();
        zuiMeiList2Adapter = new ZuiMeiList2Adapter();
        zuiMeiList2Adapter.setContent(objectlist);
        zuiMeiList2Adapter.setContext(getActivity());

        //实例化 添加表头
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(zuiMeiList2Adapter);
        mLRecyclerViewAdapter.addHeaderView(headerView);

        // Must run after headerView is created and before the search click listener below is set,
        // because it assigns zuimeiSeachIv and zuimeiseachet from the header.
        initTop();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        zuimei2listlv.setLayoutManager(linearLayoutManager);
        zuimei2listlv.setAdapter(mLRecyclerViewAdapter);
        zuiMeiList2Adapter.setItemClickListener(new ZuiMeiList2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
            @Override
            public void onDeleteClick(int position) {
                // Maps the reported position to objectlist with an offset of two, so a click at
                // position 2 votes for the entry at index 0, whose apply id putData posts.
                putData(position-1, objectlist.get(position-2).getApplyid());
            }
        });
        zuimei2listlv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the fetch is needed because getList appends; without it each
                // refresh would duplicate every row. Notifying right away empties the visible list
                // while the request runs.
                objectlist.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getList();
            }
        });
        zuimeiSeachIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String zuimeiseach = zuimeiseachet.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty; both tests
                // detect the same case.
                if (zuimeiseach.equals("")||zuimeiseach.length()==0){
                    Toast.makeText(getActivity(), "编号不能为空！", Toast.LENGTH_LONG).show();
                }else {
                    // A non-empty code opens NumberActivity with it under the extra key number.
                    startActivity(new Intent(getActivity(), NumberActivity.class).putExtra("number",zuimeiseach));
                }
            }
        });
    }
    /**
     * Looks the search views up in headerView, inflated from R.layout.zuimeitop, not in the
     * fragment's own view.
     */
    private void initTop(){
        zuimeiSeachIv= (ImageView) headerView.findViewById(R.id.zuimei_seach_iv);
        zuimeiseachet= (EditText) headerView.findViewById(R.id.zuimei_seach_et);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (objectlist != null) {
            objectlist.clear();
        }
    }

    /**
     * Posts catid to the apply endpoint through xUtils; results are appended and never replace
     * objectlist, so a caller that wants a fresh list clears it first, as onRefresh does.
     */
    private void getList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("catid", catid);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.app.example/central/index.php/home/index/apply", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result);
                        // Only a 200 status with a non-null body is parsed, and only while the view
                        // is bound. Anything else leaves the list and the refresh state as they were.
                        if (responseInfo.statusCode == 200 && responseInfo.result != null && zuimei2listlv != null) {
                            ZuiMeiListBean zuiMeiListBean = new Gson().fromJson(responseInfo.result, ZuiMeiListBean.class);
                            // A body that parses to null, or has no content, becomes an empty
                            // list, so refreshComplete below receives 0.
                            mContent = zuiMeiListBean == null || zuiMeiListBean.getContent() == null
                                    ? new ArrayList<>() : zuiMeiListBean.getContent();
                            objectlist.addAll(mContent);
                            zuimei2listlv.setPullRefreshEnabled(true);
                            // Ends the pull-to-refresh with the number of rows just received, e.g.
                            // 12 for a response with twelve entries.
                            zuimei2listlv.refreshComplete(mContent.size());
                            Log.e("长度",""+mContent.size());
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            zuimei2listlv.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Ends the refresh indicator with zero new rows so it does not spin
                        // forever, if the view is still bound.
                        if (zuimei2listlv != null) {
                            zuimei2listlv.refreshComplete(0);
                        }
                    }
                });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds zuimei2listlv from the root view produced by the superclass.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls zuimei2listlv; callbacks still in flight then skip their work through their null
        // checks.
        ButterKnife.unbind(this);
    }
    /**
     * Posts a vote with the stored uid and the given apply id on the app's Volley queue.
     */
    private void putData(int position, final String myapplId) {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.app.example/central/index.php/home/index/tender",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("newsitempage", "onErrorResponse: 网络连接成功" + response);
                        // The response can arrive after the view was destroyed; returning here
                        // keeps the unbound list untouched.
                        if (zuimei2listlv == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        TouPiaoBean contributeBean = gson.fromJson(response, TouPiaoBean.class);
                        // "0000" is the only code treated as success; any other code shows the
                        // server's error text.
                        if (contributeBean.getErrorCode().equals("0000")){
                            Toast.makeText(getContext(), "投票成功", Toast.LENGTH_SHORT).show();
                            // Forces a pull-to-refresh, so the list is fetched again through the
                            // refresh listener set in initData.
                            zuimei2listlv.forceToRefresh();
                        }else {
                            Toast.makeText(getContext(), contributeBean.getErrorContent(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed vote is only logged; the user sees no message.
                        Log.d("Volley", "onErrorResponse: 网络连接失败");
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String uid = ASPUtils.getString("uid");
                map.put("uid",uid);
                map.put("applyid",myapplId);
                System.out.println("投票的myapplId"+myapplId);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

}
