/*
 * Builds its screen by hand rather than through BaseFragment: it inflates fragment_shipin, finds
 * views by id, sets up a title bar, and shows VideoBean entries in a vertical LRecyclerView with
 * pull-to-refresh. onCreateView wires everything in order: views first, then the list and adapter,
 * then the title bar, then the refresh handler, and finally the first request. getData posts a
 * stored token through xUtils3 and appends each reply's entries to objectlist, the list shared
 * with AdapterRViewShiPin. A refresh resets the page counter, clears objectlist and requests
 * again.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.content.Context;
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
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.ActivityFind;
import com.zallemex.zz.centerbuilder.adapter.AdapterRViewShiPin;
import com.zallemex.zz.centerbuilder.bean.VideoBean;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShiPinFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    protected RelativeLayout mLlTitleBar;
    protected ImageButton mImageBack;
    protected TextView mTxtTitle;
    protected ImageButton mImgbtnRight2;
    protected LRecyclerView mRlShiPin;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private VideoBean mVideoBean;
    /**
     * Page counter that starts at 1 and is set back to 1 on each refresh.
     */
    private int pagenum = 1;
    /**
     * Entries of the latest successful reply. A null bean or null content becomes an empty list.
     */
    private List<VideoBean.ContentBean> mContent;
    AdapterRViewShiPin adapterRViewShiPin;
    private View footview;

    /**
     * Rows given to AdapterRViewShiPin. They are only cleared or appended to, never reassigned.
     */
    private List<VideoBean.ContentBean> objectlist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent view, so the layout root's own LayoutParams are not applied.
        rootView = inflater.inflate(R.layout.fragment_shipin, null);

        // Runs first because every later step in this method uses the fields that initView fills.
        initView(rootView);


        footview = new CommonHeader(getActivity(), R.layout.item_foot);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlShiPin.setLayoutManager(linearLayoutManager);

        adapterRViewShiPin = new AdapterRViewShiPin();

        adapterRViewShiPin.setContext(getContext());

        adapterRViewShiPin.setContent(objectlist);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapterRViewShiPin);

        mRlShiPin.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.notifyDataSetChanged();


        // Runs after initView, so its click listener on mImgbtnRight2 replaces the one initView
        // set.
        setInItView();
        mRlShiPin.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over: page 1, no rows, and a notify before the new request.
                pagenum = 1;
                objectlist.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getData();
            }
        });

        // The first load is issued directly, after the refresh handler is already in place.
        getData();
        return rootView;
    }

    private void getData() {

        CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext());

        RequestParams requestParams = new RequestParams("https://api.service.example/central/index.php/home/index/video");
        // Reads mytoken from the private "token" preferences file and falls back to the default
        // when the key is missing.
        requestParams.addBodyParameter("token", getContext().getSharedPreferences("token",Context.MODE_PRIVATE).getString("mytoken",""));



        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mVideoBean = gson.fromJson(result, VideoBean.class);
                // For a reply whose content is null, mContent becomes empty, nothing is appended,
                // and refreshComplete(0) ends the indicator.
                mContent = mVideoBean == null || mVideoBean.getContent() == null
                        ? new ArrayList<>() : mVideoBean.getContent();

                objectlist.addAll(mContent);
                // Passes this round's count; for example, 8 videos gives refreshComplete(8).
                mRlShiPin.refreshComplete(mContent.size());
                Log.e("长度2", "" + mContent.size());
                mLRecyclerViewAdapter.notifyDataSetChanged();
                mRlShiPin.setLoadMoreEnabled(true);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRlShiPin.refreshComplete(0);
                // getContext returns null once the fragment is detached, so the toast is shown
                // only while it is attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setInItView() {
        mImageBack.setVisibility(View.GONE);
        mTxtTitle.setText("视频");
        // Taps on this button open ActivityFind. Because this listener replaces the fragment's
        // own, onClick no longer receives clicks on it.
        mImgbtnRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityFind.class);
                startActivity(intent);
            }
        });
    }

    private void initView(View rootView) {
        mRlShiPin = (LRecyclerView) rootView.findViewById(R.id.rl_shiPin);
        mImageBack = (ImageButton) rootView.findViewById(R.id.image_back);
        mTxtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        mImgbtnRight2 = (ImageButton) rootView.findViewById(R.id.imgbtn_right2);
        // This listener stays only until setInItView installs another one on the same button.
        mImgbtnRight2.setOnClickListener(this);
        mLlTitleBar = (RelativeLayout) rootView.findViewById(R.id.ll_title_bar);
    }

    @Override
    public void onClick(View view) {
        // Only imgbtn_right2 is matched, and its case takes no action.
        switch (view.getId()) {
            case R.id.imgbtn_right2:
                break;
        }
    }
}
