/*
 * Lists the entries that the noticeList request returns for the stored uid with type 2, in a
 * vertical LRecyclerView with pull-to-refresh. Its flow matches PingLunFragment, except that the
 * reply's content is itself the list of entries. setmessLv is bound by ButterKnife and nulled on
 * onDestroyView, and the callbacks check it before touching the view. objectlist is shared with
 * SetMessAdapter and is only changed in place.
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
import com.zallemex.zz.centerbuilder.adapter.SetMessAdapter;
import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.centerbuilder.bean.SetMessBean;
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

public class SetMessFragment extends BaseFragment {
    @Bind(R.id.setmess_lv)
    LRecyclerView setmessLv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Entries from the most recent successful reply. A null content is replaced by an empty list,
     * so this field is never null.
     */
    private List<SetMessBean.ContentBean> mContent = new ArrayList<>();
    /**
     * Accumulated rows that SetMessAdapter receives in initData. Each reply appends to this
     * instance and each refresh clears it.
     */
    private List<SetMessBean.ContentBean> objectlist = new ArrayList<>();


    @Override
    protected int layoutId() {
        return R.layout.fragment_set_mess;
    }

    @Override
    public void initData() {
        super.initData();

        SetMessAdapter setMessAdapter = new SetMessAdapter();
        setMessAdapter.setmContent(objectlist);
        setMessAdapter.setContext(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(setMessAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager and the wrapper adapter are attached before the first request, so a
        // reply always has a ready list to update.
        setmessLv.setLayoutManager(linearLayoutManager);
        setmessLv.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        getsetmess();
        setmessLv.forceToRefresh();
        setmessLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the refetch keeps old and new entries from mixing. Notifying
                // right after keeps the shown rows in line with the emptied list.
                objectlist.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getsetmess();
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills setmessLv, which initData uses directly, so binding must come first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls setmessLv, which signals the pending callbacks that the view has been destroyed.
        ButterKnife.unbind(this);
    }

    private void getsetmess() {

        RequestParams params = new RequestParams();
        String uid = ASPUtils.getString("uid");

        // Type 2 selects this list. PingLunFragment posts to the same endpoint with type 1.
        params.addBodyParameter("type", "2");
        params.addBodyParameter("uid", uid);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.service.example/central/index.php/home/index/noticeList", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("onSuccess", responseInfo.result);
                if (responseInfo.statusCode == 200) {
                    if (responseInfo.result != null) {
                        SetMessBean setMessBean = new Gson().fromJson(responseInfo.result, SetMessBean.class);

                        // Skips the update when parsing gives null or the view has already been
                        // unbound.
                        if (setMessBean != null && setmessLv != null) {
                            // Unlike PingLunFragment, getContent is already the list. For a body
                            // with null content, mContent is empty and refreshComplete(0) follows.
                            mContent = setMessBean.getContent() == null ? new ArrayList<>() : setMessBean.getContent();

                            objectlist.addAll(mContent);
                            setmessLv.setPullRefreshEnabled(true);
                            // Reports how many entries this round loaded; for example, 5 entries
                            // gives refreshComplete(5).
                            setmessLv.refreshComplete(mContent.size());
                            Log.e("长度", "" + mContent.size());
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            setmessLv.setLoadMoreEnabled(true);

                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Without the view there is no indicator to stop or screen to toast on, so a late
                // failure does nothing.
                if (setmessLv != null) {
                    setmessLv.refreshComplete(0);
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



}
