/*
 * A login screen that posts a phone number and password with Volley. On success it stores the
 * returned profile, token and photo in several SharedPreferences files and ASPUtils, sets the user
 * id as the JPush alias, flags isLogin and closes. onCreate binds the views and calls initData,
 * which makes this activity the click listener and builds the agreement text with two red
 * clickable spans that open WebView2Activity. onClick checks the inputs and stores them in fields
 * that getData's getParams later reads. Volley hands the response to parseJson on the main thread,
 * so it can show toasts and finish.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.LoginBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.et_land)
    EditText etLand;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.btn_land)
    Button btnLand;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_Forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.user_agreementTxt)
    TextView userAgreementTxt;

    private String etNumber;
    private String pwdStr;

    /**
     * numbers and pwd are filled in onClick just before getData; getParams reads them when Volley
     * builds the request, so they must be set first.
     */
    private String numbers;
    private String pwd;
    String Url = "https://api.app.example/central/index.php/home/index/login";
    private OkHttpClient mOkHttpClient;
    private Handler mHandler = new Handler();
    private Intent intent;
    private String photo;
    /**
     * Static, so the last login token lives for the whole process; it is also saved in the "token"
     * preferences.
     */
    public static String token;
    boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land);
        ButterKnife.bind(this);
        // Brings up the phone keypad for the account field.
        etLand.setInputType(InputType.TYPE_CLASS_PHONE);//设置输入类型为电话
        initData();
        //创建OKHttpClient实例
        mOkHttpClient = new OkHttpClient();

    }

    private void initData() {
        // Taps on the two input fields reach onClick but match none of its cases.
        etLand.setOnClickListener(this);
        etPwd.setOnClickListener(this);
        btnLand.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);


        //定义样式
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below index into this string: 《用户协议》 covers characters 15 to 20 and
        // 《隐私政策》 covers 22 to 27, so any change to the text needs new offsets.
        String str = "亲爱的用户，登录即代表同意示例《用户协议》与《隐私政策》，欢迎您的使用";
        builder.append(str);
        //设置点击事件
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //在点击span时调用
                Intent intent = new Intent(LoginActivity.this, WebView2Activity.class);
                intent.putExtra("url", "http://api.app.example/central/index.php/home/index/yhxy");
                startActivity(intent);
            }

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //在点击span时调用
                Intent intent = new Intent(LoginActivity.this, WebView2Activity.class);
                intent.putExtra("url", "http://api.app.example/central/index.php/home/index/yszc");
                startActivity(intent);
            }

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        //EXCLUSIVE_EXCLUSIVE   只有在start<=x<end才会出现效果
        builder.setSpan(span2, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span1, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again at the end, after the colour spans are added, so the displayed
        // text carries both the clickable and the colour spans.
        userAgreementTxt.setText(builder);//要展示的文字

        //给可点击的文字设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F23D43"));
        //《隐私政策》
        builder.setSpan(colorSpan, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpanA = new ForegroundColorSpan(Color.parseColor("#F23D43"));
        //《用户协议》
        builder.setSpan(colorSpanA, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加点击的事件
        userAgreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        //最后在设置文字的显示样式
        userAgreementTxt.setText(builder);
    }

    /**
     * 点击跳转的页面
     */
    @Override
    public void onClick(View v) {
        // Only the login button, the forgot-password link and the register link are handled.
        switch (v.getId()) {

            case R.id.btn_land:

                numbers = etLand.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                // Inputs are trimmed first, so spaces alone count as empty; nothing is sent and a
                // toast asks for both values.
                if (TextUtils.isEmpty(numbers) || TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "账号密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                getData();
                break;

            case R.id.tv_Forget_password:
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register:
                // The fields are cleared before registration opens, so they come back empty.
                etLand.setText("");
                etPwd.setText("");
                Intent intent1 = new Intent(LoginActivity.this, RegistActivity.class);
                startActivity(intent1);
                break;


        }

    }

    /**
     * 提交登录请求
     */
    public void getData() {
        // Requests go on the queue that VolleyUtils supplies for this context.
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Volley", "onErrorResponse: "+"网络连接成功");
                parseJson(response);
                System.out.println("responsesuccess");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure only shows a toast; nothing is retried.
                Toast.makeText(LoginActivity.this,"网络连接失败，请稍后再试",Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone", numbers);
                map.put("password", pwd);
                return map;
            }
        };
        // Sending is asynchronous: getData returns at once, and the result arrives later in
        // parseJson or the error toast.
        mQueue.add(stringRequest);
    }

    //解析json数据
    private void parseJson(String response) {
        System.out.println("ressss");
        try {
            JSONObject jo = new JSONObject(response);
            // getString throws JSONException when the body is not JSON or has no ErrorCode, which
            // leads to the "登陆失败" toast at 473.
            String errorCode = jo.getString("ErrorCode");
            // Only "0000" goes on to parse the body; any other code shows the
            // wrong-account-or-password toast.
            if(errorCode.equals("0000")){
                System.out.println("走道了吗");
                Gson gson = new Gson();
                // The same response is parsed a second time, with Gson into LoginBean, to read the
                // content fields.
                LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                token = loginBean.getContent().getToken();
                String phone = loginBean.getContent().getPhone();
                photo = loginBean.getContent().getPhoto();
                String nicheng = loginBean.getContent().getNicheng();
                String sign = loginBean.getContent().getSign();
                String QQ = loginBean.getContent().getCenqq();
                System.out.println("phoneurl" + photo);
                String pwd = loginBean.getContent().getPwd();
                // Profile fields go to the "userinfo" file. Each put has its own edit and
                // synchronous commit.
                SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                sp.edit().putString("phone", phone).commit();
                sp.edit().putString("pwd", pwd).commit();
                sp.edit().putString("nicheng", nicheng).commit();
                sp.edit().putString("sign", sign).commit();
                sp.edit().putString("QQ", QQ).commit();
                //保存token和头像
                SharedPreferences sp1 = getSharedPreferences("token", Context.MODE_PRIVATE);
                sp1.edit().putString("mytoken", token).commit();
                SharedPreferences sp2 = getSharedPreferences("photo", Context.MODE_PRIVATE);
                sp2.edit().putString("photourl", photo).commit();

                ASPUtils.saveString("uid",loginBean.getContent().getId());
                ASPUtils.saveString("name",loginBean.getContent().getTname());
                ASPUtils.saveString("shenfen",loginBean.getContent().getShenfenzheng());
                ASPUtils.saveString("workadress",loginBean.getContent().getDanwei());
                ASPUtils.saveString("tongxun",loginBean.getContent().getAddress());
                // The user id from the response becomes the push alias, and 1 is the sequence
                // number passed with the call.
                JPushInterface.setAlias(this, 1, loginBean.getContent().getId());//用户id设为推送别名
                //判断登录结果
                if (loginBean.getErrorCode().equals("0000")) {
                    Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                    // The logged-in flag is kept in its own "isLogin" preferences file.
                    SharedPreferences sp3 = getSharedPreferences("isLogin", Context.MODE_PRIVATE);
                    sp3.edit().putBoolean("isLogin", true).commit();
                    // Closing returns the user to whichever screen opened the login.
                    finish();//关闭登录页
                } else if (loginBean.getErrorCode().equals("0001")) {
                    Toast.makeText(this, "用户名不存在", Toast.LENGTH_SHORT).show();

                } else if (loginBean.getErrorCode().equals("0002")) {
                    Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();

                }
            }else{
                Toast.makeText(this, "账号或密码不正确", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
        }
    }


    public void showMob() {
    }
}
