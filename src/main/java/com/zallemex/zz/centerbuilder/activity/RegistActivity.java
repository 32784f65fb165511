/*
 * Sends a phone number and password as a form POST with Volley and closes on success. onClick
 * copies the trimmed inputs into fields before putData queues the request, because Volley calls
 * getParams later, when it builds the body. Url and done are package-private, so ForgetPwdActivity
 * can set them in its constructor and reuse the whole flow.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.RegisterBean;
import com.zallemex.zz.zhbjz21.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：手机号和密码提交到 register，成功后回到登录页。ForgetPwdActivity 用同一表单。
 */
public class RegistActivity extends Activity implements View.OnClickListener {

    /**
     * Endpoint for the POST; subclasses overwrite it before onCreate.
     */
    String Url = "https://api.app.example/central/index.php/home/index/register";
    /**
     * Toast text shown when the reply code is "0000".
     */
    String done = "注册成功";
    private EditText etPhone;
    private EditText etPwd;
    /**
     * Snapshots read by getParams; they hold the values from the last submit tap.
     */
    private String phone;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ImageButton back = (ImageButton) findViewById(R.id.regist_back);
        etPhone = (EditText) findViewById(R.id.regist_phone);
        etPwd = (EditText) findViewById(R.id.regist_pwd);
        Button submit = (Button) findViewById(R.id.regist_submit);
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_back:
                finish();
                break;
            case R.id.regist_submit:
                phone = etPhone.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                putData();
                break;
        }
    }

    private void putData() {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole reply is parsed as RegisterBean. Only errorCode decides success;
                // otherwise errorContent is the message shown.
                RegisterBean registerBean = new Gson().fromJson(response, RegisterBean.class);
                if ("0000".equals(registerBean.getErrorCode())) {
                    Toast.makeText(RegistActivity.this, done, Toast.LENGTH_SHORT).show();
                    // finish returns to the screen that launched this one.
                    finish();
                } else {
                    Toast.makeText(RegistActivity.this, registerBean.getErrorContent(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports both connection errors and error-status responses here, so either
                // case shows the same network toast.
                Toast.makeText(RegistActivity.this, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone", phone);
                map.put("password", pwd);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }
}
