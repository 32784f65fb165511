/*
 * Edits one personal profile field, chosen by the "changetype" intent extra, and sends it to the
 * server. onCreate sets the title and shows only the input section for that field. onViewClicked
 * closes the screen on back, and on submit maps the mode to a server field name and passes it with
 * the trimmed text to changewanshan. changewanshan posts uid, field name and value. On a "0000"
 * reply with content, it stores the four returned profile values in ASPUtils and closes; otherwise
 * it shows a message.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zallemex.zz.centerbuilder.bean.ChangeWanShanBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ChangeWanShanActivity extends AppCompatActivity {
    /**
     * Set once in onCreate and read again on every submit to choose the server field name. Its
     * four recognised values are changerealname, changeshenfen, changeworkadress and
     * changetongxunadress.
     */
    private String changetype;

    @Bind(R.id.changewanshan_back)
    ImageButton changewanshanBack;
    @Bind(R.id.changewanshan_title)
    TextView changewanshanTitle;
    @Bind(R.id.changewanshantijiao)
    TextView changewanshantijiao;
    @Bind(R.id.changewanshan_realname_et)
    EditText changewanshanRealnameEt;
    @Bind(R.id.changewanshan_realname_rel)
    LinearLayout changewanshanRealnameRel;
    @Bind(R.id.changewanshanet_shenfen_et)
    EditText changewanshanetShenfenEt;
    @Bind(R.id.changewanshan_shenfen_rel)
    LinearLayout changewanshanShenfenRel;
    @Bind(R.id.changewanshanet_workadress_et)
    EditText changewanshanetWorkadressEt;
    @Bind(R.id.changewanshan_wordadress_rel)
    LinearLayout changewanshanWordadressRel;
    @Bind(R.id.changewanshanet_tongxunadress_et)
    EditText changewanshanetTongxunadressEt;
    @Bind(R.id.changewanshan_tongxunadress_rel)
    LinearLayout changewanshanTongxunadressRel;
    /**
     * Overwritten from the inputs on every click; only the one that matches changetype is ever
     * sent.
     */
    private String realname;
    private String shenfen;
    private String workadress;
    private String tongxunadress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wan_shan);
        ButterKnife.bind(this);
        // The intent must carry "changetype", since equals is called on it directly. A value
        // outside the four known ones changes no title or visibility, so the layout's defaults
        // stay.
        changetype = getIntent().getStringExtra("changetype");
        // Example: changetype "changeshenfen" sets the ID-number title and leaves only the shenfen
        // section visible; the other three containers become GONE and take no space.
        if (changetype.equals("changerealname")) {
            changewanshanTitle.setText("修改真实姓名");
            changewanshanRealnameRel.setVisibility(View.VISIBLE);
            changewanshanShenfenRel.setVisibility(View.GONE);
            changewanshanWordadressRel.setVisibility(View.GONE);
            changewanshanTongxunadressRel.setVisibility(View.GONE);
        } else if (changetype.equals("changeshenfen")) {
            changewanshanTitle.setText("修改身份证号");
            changewanshanRealnameRel.setVisibility(View.GONE);
            changewanshanShenfenRel.setVisibility(View.VISIBLE);
            changewanshanWordadressRel.setVisibility(View.GONE);
            changewanshanTongxunadressRel.setVisibility(View.GONE);
        } else if (changetype.equals("changeworkadress")) {
            changewanshanTitle.setText("修改工作单位");
            changewanshanRealnameRel.setVisibility(View.GONE);
            changewanshanShenfenRel.setVisibility(View.GONE);
            changewanshanWordadressRel.setVisibility(View.VISIBLE);
            changewanshanTongxunadressRel.setVisibility(View.GONE);
        } else if (changetype.equals("changetongxunadress")) {
            changewanshanTitle.setText("修改通讯地址");
            changewanshanRealnameRel.setVisibility(View.GONE);
            changewanshanShenfenRel.setVisibility(View.GONE);
            changewanshanWordadressRel.setVisibility(View.GONE);
            changewanshanTongxunadressRel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles both debounced views wired in the view binder. All four inputs are read before the
     * switch, even for back, where the values go unused.
     */
    @OnClick({R.id.changewanshan_back, R.id.changewanshantijiao})
    public void onViewClicked(View view) {
        realname = changewanshanRealnameEt.getText().toString().trim();
        shenfen = changewanshanetShenfenEt.getText().toString().trim();
        workadress = changewanshanetWorkadressEt.getText().toString().trim();
        tongxunadress = changewanshanetTongxunadressEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.changewanshan_back:
                finish();
                break;
            // Submit maps mode to server field: changerealname→tname, changeshenfen→shenfenzheng,
            // changeworkadress→danwei, changetongxunadress→address. For example, typing "  ab12 "
            // in ID mode sends filename=shenfenzheng and filevalue="ab12". An unknown mode sends
            // nothing.
            case R.id.changewanshantijiao:
                if (changetype.equals("changerealname")) {
                    changewanshan("tname", realname);
                } else if (changetype.equals("changeshenfen")) {
                    changewanshan("shenfenzheng", shenfen);
                } else if (changetype.equals("changeworkadress")) {
                    changewanshan("danwei", workadress);
                } else if (changetype.equals("changetongxunadress")) {
                    changewanshan("address", tongxunadress);
                }
                break;
        }

    }

    /**
     * filename and filevalue become POST body parameters. The uid stored under "uid" in ASPUtils
     * tells the server whose profile to change.
     */
    private void changewanshan(String filename, String filevalue) {
        RequestParams params = new RequestParams();
        String uid = ASPUtils.getString("uid");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("filename", filename);
        params.addBodyParameter("filevalue", filevalue);
        String url = "https://api.backend.example/central/index.php/home/index/changewanshan";
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("onSuccess", responseInfo.result + "");
                // Acts only on a 200 response with a non-null body; a body that is not JSON shows the
                // failure message, and "0000" without content is ignored. The screen stays open.
                if (responseInfo.statusCode == 200) {
                    // Gson turns the body into ChangeWanShanBean. A body that cannot be parsed is
                    // caught below.
                    if (responseInfo.result != null) {
                        Gson gson = new Gson();
                        ChangeWanShanBean changeWanShanBean;
                        try {
                            changeWanShanBean = gson.fromJson(responseInfo.result, ChangeWanShanBean.class);
                        } catch (JsonSyntaxException e) {
                            Toast.makeText(ChangeWanShanActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (changeWanShanBean!=null){
                            // Traces: ErrorCode "0000" with content saves and finishes; a
                            // non-"0000" code shows ErrorContent whether or not content exists;
                            // "0000" with null content falls through and does nothing.
                            if (changeWanShanBean.getContent()!=null || !"0000".equals(changeWanShanBean.getErrorCode())){
                                if ("0000".equals(changeWanShanBean.getErrorCode())) {
                                    //保存传回来的数据
                                    ASPUtils.saveString("name", changeWanShanBean.getContent().getTname());
                                    // All four returned values are saved under name, shenfen,
                                    // workadress and tongxun, not only the one just edited. Other
                                    // screens that read these keys therefore see the server's full
                                    // record.
                                    ASPUtils.saveString("shenfen", changeWanShanBean.getContent().getShenfenzheng());
                                    ASPUtils.saveString("workadress", changeWanShanBean.getContent().getDanwei());
                                    ASPUtils.saveString("tongxun", changeWanShanBean.getContent().getAddress());
                                    ChangeWanShanActivity.this.finish();
                                } else {
                                    Toast.makeText(ChangeWanShanActivity.this, changeWanShanBean.getErrorContent(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }


                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport-level failure shows the same short message as an unparsable body,
                // and the screen stays open for a retry.
                Toast.makeText(ChangeWanShanActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
