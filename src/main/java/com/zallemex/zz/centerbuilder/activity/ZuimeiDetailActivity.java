/*
 * Shows one applicant's detail page and lets the user vote for it. onCreate reads the applyid
 * extra, wires the back and vote views, then posts applyid to the detail endpoint. Gson parses the
 * response, which fills the title, read count, text and a screen-width image. Tapping vote posts
 * the stored uid and the same applyid to a second endpoint and reports the returned code in a
 * toast. Both requests share applyid, and Volley reads it only when it builds each body.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.TouPiaoBean;
import com.zallemex.zz.centerbuilder.bean.ZuiMeiDetailBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.ScreenDao;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class ZuimeiDetailActivity extends Activity implements View.OnClickListener {

    /**
     * Detail endpoint used by initData; the vote request in putData carries its own address.
     */
    String url = "http://api.app.example/central/index.php/home/index/showapply";
    private CustomProgressDialog customProgressDialog;

    @Bind(com.mylhyl.acp.R.id.title)
    TextView title;
    @Bind(R.id.read_count)
    TextView readCount;
    @Bind(R.id.image_detail)
    ImageView image;
    @Bind(R.id.info_detail)
    TextView infoDetail;
    @Bind(R.id.image_back)
    ImageView imgBack;
    @Bind(R.id.imgbtn_right2)
    ImageButton find;
    @Bind(R.id.txt_title)
    TextView tvTitle;
    @Bind(R.id.vote)
    TextView vote;
    /**
     * Taken from the myapplId extra in onCreate; getStringExtra gives null when the starting
     * intent lacks it.
     */
    private String applyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuimei_detail);
        // Binding must come before initView, because the annotated view fields stay null until
        // ButterKnife fills them from the layout set just above.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        applyid = intent.getStringExtra("myapplId");
        System.out.println("详情拿到的applyid" + applyid);
        //控件点击事件等初始方法
        initView();
        //加载数据
        initData();
    }

    private void initData() {
        //请求网络加载数据
        customProgressDialog = new CustomProgressDialog(this);
        // The success listener and the error listener each dismiss the dialog, so it stays up for
        // one request round trip.
        customProgressDialog.show();
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissing before parsing means the dialog is already closed even if
                        // parseResult throws on the body.
                        customProgressDialog.dismiss();
                        Log.d("newsitempage", "onErrorResponse: 网络连接成功" + response);
                        parseResult(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
                Toast.makeText(ZuimeiDetailActivity.this, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
            }
        }) {
            // Volley calls getParams when it encodes the POST body, so applyid is sent as a form
            // field.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("applyid", applyid);
                return map;
            }
        };
        mQueue.add(stringRequest);

    }

    private void initView() {
        tvTitle.setText("详情");
        imgBack.setOnClickListener(this);
        // The second right-hand header button is hidden on this screen; only back and vote are
        // given click handling.
        find.setVisibility(View.GONE);
        vote.setOnClickListener(this); //投票
    }


    @Override
    public void onClick(View v) {
        // Only the two ids registered in initView are handled; any other view falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.vote:
                putData();
                break;
        }
    }

    /**
     * Assumes the body parses into ZuiMeiDetailBean with a non-null content object; the text views
     * are filled first, and the image is sized afterwards once its pixel size is known.
     */
    private void parseResult(String response) {
        Gson gson = new Gson();
        ZuiMeiDetailBean zuiMeiDetailBean = gson.fromJson(response, ZuiMeiDetailBean.class);
        String detail = zuiMeiDetailBean.getContent().getApplycontent();
        String applytitle = zuiMeiDetailBean.getContent().getApplytitle();
        String readnumber = zuiMeiDetailBean.getContent().getReadnumber();
        final String applypic = zuiMeiDetailBean.getContent().getApplypic();
        Log.e("最美", applypic + "");

        title.setText(applytitle);
        readCount.setText("浏览人数" + readnumber);
        infoDetail.setText(detail);

        // Glide decodes the picture only to learn its real size; Picasso then loads the same
        // address resized to full screen width, with the height kept in proportion. For an 800×400
        // image on a 1080-pixel screen, res is 2.0, hight is 540, and the view gets a 1080×540
        // bitmap.
        Glide.with(this)
                .asBitmap()
                .load(applypic)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        double width = resource.getWidth();//获得图片的真实的宽度
                        double height = resource.getHeight();//获得真是的高度
                        double res = width / height;//宽和高的比例
                        double screenWidth = ScreenDao.getScreenWidth(ZuimeiDetailActivity.this);//获得屏幕真实的宽度
                        double hight = screenWidth / res;
                        Log.e("glide宽", "width " + width);
                        Log.e("glide高", "height " + height);
                        Log.e("glide比", "res " + res);
                        Log.e("视频显示大小", screenWidth + "+++" + hight);
                        Picasso.with(ZuimeiDetailActivity.this)
                                .load(applypic)
                                .placeholder(R.drawable.web_backtwo)
                                .resize(new Double(screenWidth).intValue(), new Double(hight).intValue())
                                .into(image);
                    }
                });
    }

    /**
     * Sends a vote for applyid on behalf of the uid stored by ASPUtils; unlike initData it shows
     * no progress dialog and no toast on network failure.
     */
    private void putData() {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.app.example/central/index.php/home/index/tender",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response + "response66666666666");
                        Log.d("newsitempage", "onErrorResponse: 网络连接成功" + response);
                        Gson gson = new Gson();
                        TouPiaoBean contributeBean = gson.fromJson(response, TouPiaoBean.class);
                        String errorCode = contributeBean.getErrorCode();
                        // Code 0002 means this user has already voted and 0000 means the vote was
                        // counted; any other code shows no message.
                        if (errorCode.equals("0002")) {
                            Toast.makeText(ZuimeiDetailActivity.this, "您已经投过票了", Toast.LENGTH_SHORT).show();
                        }
                        if (errorCode.equals("0000")) {
                            Toast.makeText(ZuimeiDetailActivity.this, "投票成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();

                map.put("uid", ASPUtils.getString("uid"));
                map.put("applyid", applyid);
                System.out.println("这是详情的applyid"+applyid);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }
}
