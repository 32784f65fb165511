/*
 * Lets the user change their nickname. onCreate binds the views and registers the activity as the
 * click listener for the back and right-hand buttons. The right-hand button saves the trimmed text
 * locally, reads the saved token, queues a POST carrying both, and closes the screen. Volley
 * builds the request body later through getParams, which reads the mytoken and etStr fields, so
 * onClick must set both before calling putData. parseResult receives the server reply but does
 * nothing with it.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.zallemex.zz.zhbjz21.R;

import java.util.HashMap;
import java.util.Map;

public class NiChengActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.image_back)
    ImageButton imageBack;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.imgbtn_right2)
    TextView imgbtnRight2;
    /**
     * Copied in onClick and read later by getParams when the request body is built.
     */
    private String mytoken;
    private String etStr;
    private SharedPreferences sp;
    @Bind(R.id.et_title)
    EditText etTitle;

    String Url = "https://api.contribution.example/central/index.php/home/index/savepet";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ni_cheng);
        ButterKnife.bind(this);
        // Opened here and kept as a field.
        sp = getSharedPreferences("token", MODE_PRIVATE);
        initView();
        initData();
    }

    private void initView() {
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        imageBack.setOnClickListener(this);
        imgbtnRight2.setOnClickListener(this);

    }

    private void initData() {
        txtTitle.setText("修改昵称");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.imgbtn_right2:
                 // trim removes surrounding spaces, so "  Tom " is saved and sent as "Tom"; blank
                 // input is stored and sent as "".
                 etStr = etTitle.getText().toString().trim();
                SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                // commit writes synchronously, so the nickname is on disk before the activity
                // closes.
                sp.edit().putString("nicheng", etStr).commit();
                // With no saved token, an empty string is sent.
                mytoken = getSharedPreferences("token", Context.MODE_PRIVATE).getString("mytoken", "");
                putData();
                // The screen closes right after the request is queued, without waiting for the
                // reply.
                finish();
                break;

        }

    }
    private void putData() {
        //创建请求队列对象
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("hhh!success" + response);
                        //成功
                        parseResult(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The failure toast is the only feedback the user gets from the request.
                Toast.makeText(NiChengActivity.this, "连接失败了", Toast.LENGTH_SHORT).show();
                volleyError.printStackTrace();
            }
        }) {
            // Volley sends this map as the POST form body; both values come from the fields set in
            // onClick.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // 通过该方法,在请求时把这些post参数带到服务器上
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", mytoken);
                map.put("nicheng", etStr);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NiChengActivity.this, mytoken + etStr, Toast.LENGTH_SHORT).show();
                        System.out.println(mytoken + etStr + "...");
                    }
                });
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    private void parseResult(String response) {


        System.out.println();


    }
}
