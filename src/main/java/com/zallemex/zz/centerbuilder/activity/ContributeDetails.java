/*
 * Shows one submitted contribution in read form, looked up by the "newsid" intent extra. onCreate
 * binds the views, sets the header and back handler, then starts a Volley POST to MyCastDetail
 * with newsid as its only parameter. When the reply arrives, parseResult checks ErrorCode. Only on
 * "0000" does it fill the text fields, translate the sex code, load the picture and map the
 * channel number to a name from TITLE.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.ContributeDetailBean;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContributeDetails extends Activity implements View.OnClickListener {

    @Bind(R.id.image_back)
    ImageButton imageBack;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.imgbtn_right2)
    TextView imgbtnRight2;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_sex)
    TextView etSex;
    @Bind(R.id.ll_select_sex)
    LinearLayout llSelectSex;
    @Bind(R.id.et_shenfen)
    EditText etShenfen;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_workaddress)
    EditText etWorkaddress;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_fabu)
    TextView tvFabu;
    @Bind(R.id.fabu)
    RelativeLayout fabu;
    @Bind(R.id.select_pic)
    ImageView selectPic;
    /**
     * Read from the intent before initData, because getParams reads this field when Volley builds
     * the request body.
     */
    private String newsid;

    /**
     * Channel names indexed by the server's newschannel number, so valid values run from 0 to 8.
     */
    static String[] TITLE = new String[]{"新闻资讯",
            "政策法规",
            "城乡规划",
            "城乡建设",
            "城市管理",
            "房产管理",
            "市政园林",
            "住房积金",
            "风景名胜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which writes to the bound views at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute_details);
        ButterKnife.bind(this);
        newsid = getIntent().getStringExtra("newsid");
        initView();
        initData();
        System.out.println("拿到的newsid" + newsid);

    }

    private void initData() {
        getNewsInfo();
    }

    /**
     * Only the back button gets this listener; imgbtn_right2 is hidden and so needs none.
     */
    private void initView() {
        txtTitle.setText("投稿信息");
        imageBack.setOnClickListener(this);
        imgbtnRight2.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only image_back is registered, so it is the only case. Back closes the screen without
        // cancelling the queued request.
        switch (v.getId()) {
            case R.id.image_back://返回
                finish();
                break;
        }
    }

    public void getNewsInfo() {
        // The request is added to the shared queue from VolleyUtils. A successful response goes to
        // parseResult, and an error is only logged, so the fields stay empty.
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        // 设置请求路径
        String Url = "http://api.backend.example/central/index.php/home/index/MyCastDetail";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response + "这是返回的新闻sss");
                        // 解析返回结果
                        parseResult(response);
                    }

                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
            }
        }) {
            // 设置传递参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The map carries only newsid; a null newsid is put into it as is.
                Map<String, String> map = new HashMap<>();
                map.put("newsid", newsid);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    private void parseResult(String response) {
        // getString throws JSONException if ErrorCode is absent or the body is not JSON. The catch
        // only prints it, so the form stays blank, the same as for any non-"0000" code.
        try {
            //第一步用json解析返回的结果
            JSONObject jsonObject = new JSONObject(response);
            //第二步取出ErrorCode中的值
            String ErrorCode = jsonObject.getString("ErrorCode");
            //第三步对比值
            if (ErrorCode.equals("0000")) {
                //用gson进行解析
                ContributeDetailBean bean = new Gson().fromJson(response, ContributeDetailBean.class);
                // getContent is read again for each field. Those fields are set in this order, and
                // a failure part way leaves the earlier ones filled.
                String newstitle = bean.getContent().getNewstitle();
                etTitle.setText(newstitle);
                etAddress.setText(bean.getContent().getAddress());
                etContent.setText(bean.getContent().getNewscontent());
                etName.setText(bean.getContent().getUsername());
                etPhone.setText(bean.getContent().getTel());
                String sex = bean.getContent().getSex();
                // Sex codes map as "1"→男 (male) and "2"→女 (female); any other value leaves the
                // text unchanged.
                if (sex.equals("1")) {
                    etSex.setText("男");
                } else if (sex.equals("2")) {
                    etSex.setText("女");
                }
                etShenfen.setText(bean.getContent().getShenfen());
                etWorkaddress.setText(bean.getContent().getWorksite());
                // Picasso loads the picture URL in the background and sets it on selectPic when it
                // arrives.
                Picasso.with(this).load(bean.getContent().getNewspic()).into(selectPic);
                String newschannel = bean.getContent().getNewschannel();
                // newschannel is parsed as a decimal index into TITLE; for example "3" gives
                // TITLE[3], 城乡建设. Only JSONException is caught here, so a value that is not a
                // number from 0 to 8 throws out of this method.
                tvFabu.setText(TITLE[Integer.valueOf(newschannel)]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
