/*
 * Looks up contestants by the number passed in the intent and lists them. onCreate posts that
 * number with xUtils. On a reply it either shows the empty-state text or inflates one row per
 * contestant into a plain LinearLayout. Each row opens ZuimeiDetailActivity with the contestant's
 * applyid under "myapplId".
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.ZuiMeiListBean;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 按编号查找选手: shows the contestants whose number equals the "number" extra; a tap opens the
 * contestant's detail.
 */
public class NumberActivity extends Activity {

    private LinearLayout numberList;
    private TextView numberNone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        numberList = (LinearLayout) findViewById(R.id.number_list);
        numberNone = (TextView) findViewById(R.id.number_none);
        ((TextView) findViewById(R.id.txt_title)).setText("编号查询");
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RequestParams params = new RequestParams();
        // The lookup starts as soon as the screen is created and nothing is cached, so each open
        // repeats the request.
        params.addBodyParameter("number", getIntent().getStringExtra("number"));
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.app.example/central/index.php/home/index/searchnumber", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        // getContent is called on the parsed bean directly, so the reply must be
                        // JSON in the ZuiMeiListBean shape.
                        List<ZuiMeiListBean.ContentBean> content =
                                new Gson().fromJson(responseInfo.result, ZuiMeiListBean.class).getContent();
                        // A missing list and an empty list both count as no match: no rows are
                        // added and the hint becomes visible.
                        if (content == null || content.isEmpty()) {
                            numberNone.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Rows are added in reply order. The layout does no recycling, so every
                        // match is inflated at once.
                        for (ZuiMeiListBean.ContentBean contentBean : content) {
                            addRow(contentBean);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed request shows only the toast; the no-match text stays hidden.
                        Toast.makeText(NumberActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Inflates with a null parent, so the row's layout params come from the LinearLayout on
     * addView. The bean is final so the click listener can read it later.
     */
    private void addRow(final ZuiMeiListBean.ContentBean contentBean) {
        View row = View.inflate(this, R.layout.activity_number_item, null);
        // Picasso loads the photo asynchronously into the row's image view.
        Picasso.with(this).load(contentBean.getPhoto()).into((ImageView) row.findViewById(R.id.number_photo));
        ((TextView) row.findViewById(R.id.number_name)).setText(contentBean.getUsername());
        ((TextView) row.findViewById(R.id.number_bianhao)).setText("编号：" + contentBean.getBianhao());
        ((TextView) row.findViewById(R.id.number_piaoshu)).setText(contentBean.getHitnumber() + "票");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NumberActivity.this, ZuimeiDetailActivity.class)
                        .putExtra("myapplId", contentBean.getApplyid()));
            }
        });
        numberList.addView(row);
    }
}
