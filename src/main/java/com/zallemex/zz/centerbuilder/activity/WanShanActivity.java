/*
 * Collects a user's real name, ID card number, workplace and mailing address, checks that none is
 * blank, and posts them with the stored uid to the server. onCreate inflates the layout and binds
 * the views. On every click, onViewClicked reads and trims all four inputs into fields, then
 * either finishes (back) or validates and calls wanshanmess. wanshanmess reads those fields, so it
 * depends on onViewClicked having filled them first. On a successful reply it stores the returned
 * profile values through ASPUtils and closes the screen.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.WanShanBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 完善信息的activity
 *
 */
public class WanShanActivity extends AppCompatActivity {

    @Bind(R.id.wanshan)
    ImageButton wanshan;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.wanshang_tijiao)
    TextView wanshangTijiao;
    @Bind(R.id.et_realname)
    EditText etRealname;
    @Bind(R.id.et_shenfen)
    EditText etShenfen;
    @Bind(R.id.et_workaddress)
    EditText etWorkaddress;
    @Bind(R.id.et_address)
    EditText etAddress;
    /**
     * Trimmed copies of the four inputs, refreshed on each click and read by wanshanmess when it
     * builds the request.
     */
    private String etname;
    private String etshenfen;
    private String etworkname;
    private String tongxunadress;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wan_shan);
        // Binding must follow setContentView so the views can be found in the inflated layout.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.wanshan, R.id.wanshang_tijiao})
    public void onViewClicked(View view) {
         // Trimming means input of only spaces counts as empty: "  " becomes "" and triggers the
         // matching toast.
         etname = etRealname.getText().toString().trim();
         etshenfen = etShenfen.getText().toString().trim();
         etworkname = etWorkaddress.getText().toString().trim();
         tongxunadress = etAddress.getText().toString().trim();

        switch (view.getId()) {
            case R.id.wanshan:  //返回
                finish();
                break;
            case R.id.wanshang_tijiao:  //完善信息按钮
                uid = ASPUtils.getString("uid");  //获取uid
                // Checks run in a fixed order (name, ID card, workplace, address), so only the
                // first empty field is reported per tap.
                if ((etname.equals("")) || (etname.length()<=0)) {
                    Toast.makeText(WanShanActivity.this, "请完善姓名！", Toast.LENGTH_SHORT).show();
                }else if((etshenfen.equals("")) || (etshenfen.length() <= 0)){
                    Toast.makeText(WanShanActivity.this,  "请完善身份证！", Toast.LENGTH_SHORT).show();
                }else if((etworkname.equals("")) || (etworkname.length() <= 0)){
                    Toast.makeText(WanShanActivity.this,  "请完善工作单位！", Toast.LENGTH_SHORT).show();
                }else if((tongxunadress.equals("")) || (tongxunadress.length() <= 0)){
                    Toast.makeText(WanShanActivity.this,  "请完善通讯地址！", Toast.LENGTH_SHORT).show();
                }else {    //内容输入没有问题,提交
                    wanshanmess();
                }

                break;
        }
    }

    /**
     *完善的信息上传接口
     */
    private void wanshanmess() {
        RequestParams params = new RequestParams();
        // The uid sent is read from ASPUtils under the key "uid" at the moment of sending.
        String uid = ASPUtils.getString("uid");
        params.addBodyParameter("shenfenzheng",etshenfen);   //身份证号
        params.addBodyParameter("tname",etname);     //姓名
        params.addBodyParameter("danwei",etworkname);    //工作单位
        params.addBodyParameter("address",tongxunadress);  //地址
        params.addBodyParameter("uid", uid);

        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.app.example/central/index.php/home/index/wanshan",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        // Only a 200 status with a non-null body is parsed; otherwise nothing is
                        // shown and the screen stays open.
                        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                            WanShanBean wanShanBean = new Gson().fromJson(responseInfo.result, WanShanBean.class);
                            if (wanShanBean != null) {
                                // Only errorCode "0000" with non-null content saves the four
                                // returned values under their keys and finishes; in either case
                                // the server's errorContent is then shown as a toast.
                                if (wanShanBean.getErrorCode().equals("0000") && wanShanBean.getContent()!=null) {
                                    ASPUtils.saveString("name",wanShanBean.getContent().getTname());
                                    ASPUtils.saveString("shenfen",wanShanBean.getContent().getShenfenzheng());
                                    ASPUtils.saveString("workadress",wanShanBean.getContent().getDanwei());
                                    ASPUtils.saveString("tongxun",wanShanBean.getContent().getAddress());

                                    finish();

                                }
                                Toast.makeText(WanShanActivity.this,  wanShanBean.getErrorContent(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure shows a toast and leaves the form as filled in, so the
                        // user can tap submit again.
                        Toast.makeText(WanShanActivity.this, "联网失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
