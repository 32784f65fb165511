/*
 * Posts the feedback text together with a stored token as a Volley form request. The token is read
 * from the "token" SharedPreferences file at the tap rather than at creation, so a token saved in
 * the meantime is used; a missing one is sent as an empty string. A "0000" reply thanks the user
 * and closes; any other code shows the server's errorContent.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Context;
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
import com.zallemex.zz.centerbuilder.bean.SuccessOrFail;
import com.zallemex.zz.zhbjz21.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：输入的文字和 token 提交到 suggest。
 */
public class SuggestActivity extends Activity implements View.OnClickListener {

    String Url = "https://api.app.example/central/index.php/home/index/suggest";
    private EditText etContent;
    private String mytoken;
    /**
     * Trimmed text from the last submit tap. getParams reads it, and the token, when Volley builds
     * the body.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ImageButton back = (ImageButton) findViewById(R.id.suggest_back);
        etContent = (EditText) findViewById(R.id.suggest_content);
        Button submit = (Button) findViewById(R.id.suggest_submit);
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suggest_back:
                finish();
                break;
            case R.id.suggest_submit:
                content = etContent.getText().toString().trim();
                mytoken = getSharedPreferences("token", Context.MODE_PRIVATE).getString("mytoken", "");
                putData();
                break;
        }
    }

    private void putData() {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsed into SuccessOrFail. Only errorCode is compared, literal first, so a null
                // code takes the error branch.
                SuccessOrFail successOrFail = new Gson().fromJson(response, SuccessOrFail.class);
                if ("0000".equals(successOrFail.getErrorCode())) {
                    Toast.makeText(SuggestActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SuggestActivity.this, successOrFail.getErrorContent(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SuggestActivity.this, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                // The same toast appears for any VolleyError, whether the connection failed or the
                // server answered with an error status.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", mytoken);
                map.put("content", content);
                return map;
            }
        };
        // Adding the request to the queue sends it asynchronously. Volley delivers the listeners
        // on the main thread, so they can show toasts and call finish directly.
        mQueue.add(stringRequest);
    }
}
