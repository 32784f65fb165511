/*
 * Shows a list of videos loaded from the server and opens a player screen when a row is clicked.
 * initView inflates the page and finds the ListView, and it must run before initData, which uses
 * that list. initData shows a progress dialog, attaches the click handler and posts the stored
 * token to the video endpoint. The response dismisses the dialog, installs a fresh adapter and
 * parses the JSON into videoBean and size, which the adapter and the click handler both read by
 * position. Each row first loads its picture through Glide to measure its aspect ratio, then has
 * Picasso load it scaled to the screen width.
 */
package com.zallemex.zz.centerbuilder.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.VideoActivity;
import com.zallemex.zz.centerbuilder.bean.VideoBean;
import com.zallemex.zz.centerbuilder.utils.ScreenDao;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class VideoPage extends BasePage {
    private View view;
    ListView videoListView;
    private VideoBean videoBean;
    /**
     * Number of videos in the last parsed response. It is zero until parseResult runs and is
     * returned as the adapter's row count.
     */
    private int size;
    private CustomProgressDialog customProgressDialog;

    public VideoPage(Context ctx) {
        super(ctx);
    }

    @Override
    public View initView() {
        view = View.inflate(ctx, R.layout.page_video, null);
        videoListView = (ListView) view.findViewById(R.id.video_listView);
        return view;
    }

    private MyAdapter adapter;

    @Override
    public void initData() {
        // The dialog is dismissed in both the success and the error callbacks, so it closes
        // whichever way the request ends.
        customProgressDialog = new CustomProgressDialog(ctx);
        customProgressDialog.show();
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the clicked item's fields to VideoActivity under the keys videolink,
                // newstime, newslook, cnumber, newsId and newstitle, all read from videoBean by
                // list position.
                Intent intent = new Intent(ctx, VideoActivity.class);
                String videolink = videoBean.getContent().get(position).getVideolink();
                String newstime = videoBean.getContent().get(position).getNewstime();
                String newslook1 = videoBean.getContent().get(position).getNewslook();
                String newstitle1 = videoBean.getContent().get(position).getNewstitle();
                String newid = videoBean.getContent().get(position).getNewid();
                String cnumber1 = videoBean.getContent().get(position).getCnumber();
                intent.putExtra("videolink", videolink);
                intent.putExtra("newstime", newstime);
                intent.putExtra("newslook", newslook1);
                intent.putExtra("cnumber",cnumber1);
                intent.putExtra("newsId",newid);
                intent.putExtra("newstitle",newstitle1);
                Log.e("List观看次数",newslook);
                ctx.startActivity(intent);

            }
        });
        RequestQueue mQueue = VolleyUtils.getRequestQueue(ctx);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.news.example/central/index.php/home/index/video",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        customProgressDialog.dismiss();
                        adapter = new MyAdapter();
                        videoListView.setAdapter(adapter);
                        parseResult(response);
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Same token source as the rest of the app: private "token" preferences under
                // "mytoken", with an empty string when none is stored.
                SharedPreferences sp = ctx.getSharedPreferences("token", ctx.MODE_PRIVATE);
                String token = sp.getString("mytoken", "");
                map.put("token", token);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * These fields are overwritten by every getView call, so they hold whichever row was bound
     * last.
     */
    private String cnumber;
    private String newslook;
    private String newid;
    private String newstitle;

    private void parseResult(String response) {
        Gson gson = new Gson();
        // Replaces the whole previous result, and size follows the new content list length.
        videoBean = gson.fromJson(response, VideoBean.class);
        size = videoBean.getContent().size();

    }

    public class MyAdapter extends BaseAdapter {
        private View view;

        @Override
        public int getCount() {
            return size;
        }

        /**
         * Returns null and id 0 because rows and clicks are resolved by position directly against
         * videoBean.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Reuses a recycled row and its tagged holder when one is offered, and otherwise
            // inflates a new row and stores its holder in the tag.
            if (convertView == null) {
                view = View.inflate(ctx, R.layout.item_videoview, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            cnumber = videoBean.getContent().get(position).getCnumber();
            newid = videoBean.getContent().get(position).getNewid();
            newslook = videoBean.getContent().get(position).getNewslook();
             String newspic = videoBean.getContent().get(position).getNewspic();
            newstitle = videoBean.getContent().get(position).getNewstitle();
            // Copy of the holder that the asynchronous Glide callback writes the final image into.
            ViewHolder finalVh = vh;
            // 按图片宽高比缩放到屏幕宽度
            Glide.with(ctx).asBitmap().load(newspic).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    double width=bitmap.getWidth();
                    double height=bitmap.getHeight();
                    double res=width/height;
                    double screenWidth= ScreenDao.getScreenWidth(ctx);
                    double hight=screenWidth/res;
                    Log.e("glide宽","width "+width);
                    Log.e("glide高","height "+height);
                    Log.e("glide比","res "+res);
                    Log.e("视频显示大小",screenWidth+"+++"+hight);
                    Picasso.with(ctx).load(newspic).placeholder(R.drawable.web_backtwo).resize(new Double(screenWidth).intValue(),new Double(hight).intValue()).into(finalVh.ivImg);
                }
            });
            Log.e("视频列表图片",newspic);

            // The comment count text is always cleared rather than filled from the item.
            vh.pinglun.setText("");
            vh.tvWatch.setText(newslook);
            vh.title.setText(newstitle);

            return view;
        }

        class ViewHolder {
            @Bind(R.id.iv_play)
            ImageView ivPlay;
            @Bind(R.id.ll_play)
            RelativeLayout llPlay;
            @Bind(R.id.iv_watch)
            ImageView ivWatch;
            @Bind(R.id.tv_watch)
            TextView tvWatch;
            @Bind(R.id.iv_talk)
            ImageView ivTalk;
            @Bind(R.id.ll_video)
            RelativeLayout llVideo;
            @Bind(R.id.iv_img)
            ImageView ivImg;
            @Bind(R.id.pingluncount)
            TextView pinglun;
            @Bind(R.id.video_title)
            TextView title;

            ViewHolder(View view) {
                // Fills the @Bind fields through the generated ViewBinder for this holder.
                ButterKnife.bind(this, view);
            }
        }


    }
}
