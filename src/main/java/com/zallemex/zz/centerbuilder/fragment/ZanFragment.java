/*
 * Shows the current user's like notifications in a pull-to-refresh LRecyclerView. Butter Knife
 * fills messZan in onCreateView and clears it in onDestroyView, so initData, which uses messZan,
 * has to run between those two calls. getzan POSTs type "1" and the stored uid with xUtils, parses
 * the reply with Gson and appends the like list to objectlist, the list the adapter reads. A pull
 * to refresh clears that list before it fetches again. Both callbacks check messZan for null
 * because a reply can arrive after the view has been unbound.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.adapter.MessZan2Adapter;
import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.centerbuilder.bean.PingLunZanBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ZanFragment extends BaseFragment {


    /**
     * Filled by ZanFragment$$ViewBinder and set back to null by unbind, so a null value later
     * means the view no longer exists. Butter Knife needs this field to be non-private.
     */
    @Bind(R.id.mess_zan)
    LRecyclerView messZan;
    /**
     * Holds only the like list from the latest reply; its size is passed to refreshComplete.
     */
    private List<PingLunZanBean.ContentBean.ZanlistBean> mContent = new ArrayList<>();

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The list instance given to MessZan2Adapter. A refresh clears it and each reply appends to
     * it; it is never replaced.
     */
    private List<PingLunZanBean.ContentBean.ZanlistBean> objectlist = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.fragment_zan;
    }


    @Override
    public void initData() {
        super.initData();

        MessZan2Adapter zanAdapter = new MessZan2Adapter();
        zanAdapter.setmContent(objectlist);
        zanAdapter.setContext(getContext());
        // The LRecyclerView takes this wrapper rather than the item adapter, so that it can add
        // its refresh header; notifications go to the wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(zanAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messZan.setLayoutManager(linearLayoutManager);
        messZan.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.notifyDataSetChanged();

        getzan();

        messZan.forceToRefresh();
        messZan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list before fetching, so that the reply takes the place of the old
                // rows instead of being added after them.
                objectlist.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getzan();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills messZan from the root view that the base class returned. Code that uses messZan
        // depends on this binding having run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets messZan to null. The network callbacks test for that null so they don't
        // touch a destroyed view.
        ButterKnife.unbind(this);
    }

    private void getzan() {
        RequestParams params = new RequestParams();

        String uid = ASPUtils.getString("uid");

        params.addBodyParameter("type", "1");
        params.addBodyParameter("uid", uid);

        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.app.example/central/index.php/home/index/noticeList", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result);

                        if (responseInfo.statusCode == 200) {
                            if (responseInfo.result != null) {
                                Gson gson = new Gson();
                                PingLunZanBean zanBean = gson.fromJson(responseInfo.result, PingLunZanBean.class);
                                // The list is updated and the refresh ended only for a 200
                                // response whose body parses, while the view is bound. Otherwise
                                // the indicator stays as it is. A reply without a list shows none.
                                if (zanBean != null && messZan != null) {
                                    //解析到该集合
                                    mContent = zanBean.getContent() == null || zanBean.getContent().getZanlist() == null
                                            ? new ArrayList<>() : zanBean.getContent().getZanlist();
                                    objectlist.addAll(mContent);

                                messZan.setPullRefreshEnabled(true);
                                messZan.refreshComplete(mContent.size());
                                Log.e("长度",""+mContent.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                messZan.setLoadMoreEnabled(true);
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Ends the refresh with zero new items so the indicator stops, then shows
                        // a toast, if the view is still bound.
                        if (messZan != null) {
                            messZan.refreshComplete(0);

                            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                });


    }
}
