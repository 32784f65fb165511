/*
 * Shows the commentlist entries that the noticeList request returns for the stored uid with type
 * 1, in a vertical LRecyclerView with pull-to-refresh. ButterKnife fills pinglunLv in onCreateView
 * and nulls it in onDestroyView. Both network callbacks test pinglunLv for null, so a reply that
 * arrives after the view is gone changes nothing. objectlist is the one list handed to
 * MessZanAdapter: replies append to it, a refresh empties it in place, and each change is followed
 * by a notify on the wrapper adapter.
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
import com.zallemex.zz.centerbuilder.adapter.MessZanAdapter;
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

public class PingLunFragment extends BaseFragment {
    @Bind(R.id.pinglun_lv)
    LRecyclerView pinglunLv;
    /**
     * The list view is given this wrapper, not MessZanAdapter itself, so change notifications go
     * through it.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    /**
     * Holds only the entries of the latest successful reply and is reassigned on each one. It is
     * never left null, because a missing content or commentlist becomes an empty list.
     */
    private List<PingLunZanBean.ContentBean.CommentlistBean> mContent = new ArrayList<>();
    /**
     * Rows handed to the adapter once in initData. Later changes use clear and addAll on this same
     * instance instead of assigning a new list.
     */
    private List<PingLunZanBean.ContentBean.CommentlistBean> objectlist = new ArrayList<>();


    @Override
    protected int layoutId() {
        return R.layout.fragment_ping_lun;
    }


    @Override
    public void initData() {
        super.initData();
        MessZanAdapter messZanAdapter = new MessZanAdapter();
        messZanAdapter.setmContent(objectlist);
        messZanAdapter.setContext(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(messZanAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pinglunLv.setLayoutManager(linearLayoutManager);
        pinglunLv.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        pinglun();

        pinglunLv.forceToRefresh();
        pinglunLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the rows before refetching, so a refresh replaces the old entries
                // instead of appending to them. The notify right away keeps the list from drawing
                // rows that are gone.
                objectlist.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                pinglun();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initData dereferences pinglunLv, so this binding has to happen before initData runs.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls pinglunLv. The callbacks in pinglun check this field to skip updates after the
        // view is destroyed.
        ButterKnife.unbind(this);
    }


    private void pinglun() {
        RequestParams params = new RequestParams();
        String uid = ASPUtils.getString("uid");
        // Type 1 selects this list from the same endpoint that SetMessFragment queries with type
        // 2.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("uid", uid);

        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.service.example/central/index.php/home/index/noticeList", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result);
                        if (responseInfo.statusCode == 200) {
                            if (responseInfo.result != null) {
                                PingLunZanBean pingLunZanBean = new Gson().fromJson(responseInfo.result, PingLunZanBean.class);
                                // A null pinglunLv means the view was destroyed while the request
                                // was running, so the reply is dropped.
                                if (pingLunZanBean != null && pinglunLv != null) {
                                    // If the body's content or commentlist is null, mContent
                                    // becomes empty, nothing is appended, and refreshComplete
                                    // receives 0.
                                    mContent = pingLunZanBean.getContent() == null || pingLunZanBean.getContent().getCommentlist() == null
                                            ? new ArrayList<>() : pingLunZanBean.getContent().getCommentlist();

                                    objectlist.addAll(mContent);
                                    pinglunLv.setPullRefreshEnabled(true);
                                    // Ends the refresh indicator with this round's count; for
                                    // example, 12 entries gives refreshComplete(12).
                                    pinglunLv.refreshComplete(mContent.size());
                                    Log.e("长度", "" + mContent.size());
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    pinglunLv.setLoadMoreEnabled(true);

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (pinglunLv != null) {
                            // Stops the refresh indicator with a count of 0 and shows a short
                            // toast, only while the view still exists.
                            pinglunLv.refreshComplete(0);
                            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


}
