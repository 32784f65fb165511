/*
 * Shows one paged list of records for the current user, selected by the "lishiid" argument, which
 * initData maps to a server status code. initData builds the adapter around objectlist, the single
 * list that fetch callbacks append to and refresh clears. It wires pull-to-refresh (back to page
 * 1) and load-more (next page) to getLishi. Item taps open an editor when lishiid is "0" and a web
 * view otherwise. Delete taps confirm through a dialog and post a delete, and a forced refresh
 * then reloads the list. EventBus messages can also force a refresh or request a quiet delete.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.ContributeAvtivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.adapter.LiShiCaoGaoAdapter;
import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.centerbuilder.base.CaoGaoListModel;
import com.zallemex.zz.centerbuilder.bean.DeleteCaoBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.centerbuilder.view.CommomDialog;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiShiFragment extends BaseFragment {


    @Bind(R.id.lishi_caogao_lv)
    LRecyclerView lishiCaogaoLv;
    /**
     * Argument value "0" to "3". It selects status and decides which screen an item tap opens.
     */
    private String lishiid;
    private LiShiCaoGaoAdapter liShiCaoGaoAdapter;
    private List<String> stringList;
    /**
     * Server page index starting at 1. Load-more raises it, and a failed request lowers it back.
     */
    private int pagenum = 1;
    /**
     * Defaults to "1", so a lishiid outside "0".."3" fetches the same records as "0" but opens the
     * web view on tap.
     */
    private String status = "1";
    /**
     * Owned by this fragment and handed by reference to the adapter. Each change must be followed
     * by notifyDataSetChanged on lRecyclerViewAdapter before it shows.
     */
    private List<CaoGaoListModel.ContentBean> objectlist = new ArrayList<>();
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_li_shi;
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must carry "lishiid". A missing bundle or key makes this line or the
        // equals call below throw.
        lishiid = getArguments().getString("lishiid");
        // Maps 0→1, 1→2, 2→3, 3→4; for example lishiid "2" requests status "3".
        if (lishiid.equals("0")) {
            status = "1";
        } else if (lishiid.equals("1")) {
            status = "2";
        } else if (lishiid.equals("2")) {
            status = "3";
        } else if (lishiid.equals("3")) {
            status = "4";
        }

        // The request starts before the adapter exists. Its callback appends to objectlist, the
        // list handed to the adapter below, so results appear once the callback notifies the
        // wrapper.
        getLishi();

        liShiCaoGaoAdapter = new LiShiCaoGaoAdapter();
        liShiCaoGaoAdapter.setContent(objectlist);
        liShiCaoGaoAdapter.setContext(getActivity());
        liShiCaoGaoAdapter.setStates(status);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Every notify call in this fragment goes to this wrapper rather than to
        // liShiCaoGaoAdapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(liShiCaoGaoAdapter);
        lishiCaogaoLv.setLayoutManager(linearLayoutManager);
        lishiCaogaoLv.setAdapter(lRecyclerViewAdapter);

        liShiCaoGaoAdapter.setItemClickListener(new LiShiCaoGaoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions here are one above the objectlist index, so position 1 means element
                // 0. For lishiid "0" the whole record and status go to the editor; otherwise only
                // the id goes to the web view.
                if (lishiid.equals("0")) {
                    startActivity(new Intent(getActivity(), ContributeAvtivity.class)
                            .putExtra("caogaomodel", objectlist.get(position-1) )
                            .putExtra("caostate",status) );
                } else {
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("newsid", objectlist.get(position-1).getId())
                            .putExtra("videotype", "2"));
                }


            }

            @Override
            public void onDeleteClick(int position) {
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, "确认删除？", new CommomDialog.OnLeftBtnListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        // The list is not edited locally here. The row disappears only after the
                        // delete succeeds and the forced refresh reloads the list.
                        deletelist(objectlist.get(position-1).getId());
                    }
                });
                dialog.show();
                dialog.setNegativeButton("确定");
                dialog.setPositiveButton("取消");
        }
        });

        lishiCaogaoLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to page 1 and drop old rows before fetching. Without this, the reloaded
                // first page would be appended after the stale rows.
                pagenum = 1;
                objectlist.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                getLishi();
            }
        });

        lishiCaogaoLv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Advance before fetching so getLishi sends the next page. onFailure undoes this,
                // so a failed load-more asks for the same page next time.
                pagenum++;
                lRecyclerViewAdapter.notifyDataSetChanged();
                getLishi();

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lishiCaogaoLv, which is why the network callbacks check it before
        // touching the view.
        ButterKnife.unbind(this);
        if (objectlist != null) {
            objectlist.clear();
        }
    }


    private void deletelist(String caogaoid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("caogaoid", caogaoid);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.server.example/central/index.php/home/index/deletecaogao",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result);
                        // Any non-null body counts as success; the response content is not
                        // inspected before the toast and refresh.
                        if (responseInfo.result != null && lishiCaogaoLv != null) {

                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            // Forcing a refresh runs the refresh listener, so the list restarts at
                            // page 1 without the deleted row.
                            lishiCaogaoLv.forceToRefresh();
                       }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (lishiCaogaoLv != null) {
                            Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void getLishi() {
        RequestParams params = new RequestParams();
        // uid is read from ASPUtils on every call, so a change of user takes effect at the next
        // page or refresh.
        String uid = ASPUtils.getString("uid");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("status", status);
        params.addBodyParameter("pagenum", String.valueOf(pagenum));
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.server.example/central/index.php/home/index/caogaolist",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result);
                        if (responseInfo.result != null && lishiCaogaoLv != null) {
                            CaoGaoListModel caoGaoListModel = new Gson().fromJson(responseInfo.result, CaoGaoListModel.class);
                            // A null model or null content becomes an empty list, so a page with
                            // no rows still completes with a count of 0.
                            List<CaoGaoListModel.ContentBean> content = caoGaoListModel == null || caoGaoListModel.getContent() == null
                                    ? new ArrayList<>() : caoGaoListModel.getContent();
                            objectlist.addAll(content);
                            lishiCaogaoLv.setPullRefreshEnabled(true);
                            // Ends the pull or load-more indicator, passing how many rows this
                            // page added.
                            lishiCaogaoLv.refreshComplete(content.size());
                            Log.e("长度", "" + content.size());
                            lRecyclerViewAdapter.notifyDataSetChanged();
                            lishiCaogaoLv.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Keeps pagenum at 1 or more. A failed first page stays at 1, while a
                        // failed page 3 drops back to 2, so the next load-more asks for page 3
                        // again.
                        if (pagenum > 1) {
                            pagenum--;
                        }
                        if (lishiCaogaoLv != null) {
                            // Passing 0 still clears the loading indicator after a failure.
                            lishiCaogaoLv.refreshComplete(0);
                            Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (objectlist != null){
            objectlist.clear();
        }
    }

    // 收到刷新草稿的事件时强制刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Any other string posted on the bus is ignored here.
        if (event.equals("refreshcaogao")) {

            lishiCaogaoLv.forceToRefresh();
        }
    }

    /**
     * Handles delete requests from the bus. Only type "deletecao" with a non-null id and a
     * non-empty objectlist sends the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteCaoBean event) {

        if(event.getDeletype().equals("deletecao") && event.getDeleteid()!=null && objectlist!=null){
            if (objectlist.size()>0) {
                deletelist2(event.getDeleteid());
            }
        }

    }

    /**
     * Sends the same request as deletelist but stays quiet on success, with no toast and only the
     * forced refresh. Failures still show the network-error toast.
     */
    private void deletelist2(String caogaoid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("caogaoid", caogaoid);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.server.example/central/index.php/home/index/deletecaogao",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result);
                        if (responseInfo.result != null && lishiCaogaoLv != null) {

                            lishiCaogaoLv.forceToRefresh();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (lishiCaogaoLv != null) {
                            Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
