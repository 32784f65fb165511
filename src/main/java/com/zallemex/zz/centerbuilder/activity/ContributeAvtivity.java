/*
 * Edits one contribution and posts it with xUtils. onCreate fills the form either from the draft
 * extra or, for a new piece, from profile values kept by ASPUtils. Sex and channel are held as
 * codes in fields and changed through list dialogs, and a picked image replaces newspic with its
 * Base64. tougao sends every field plus the status code, and adds the draft's id only when a draft
 * is being continued. On success it posts an EventBus event so the draft list can refresh or drop
 * the entry, then closes.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.zallemex.zz.centerbuilder.base.CaoGaoListModel;
import com.zallemex.zz.centerbuilder.bean.DeleteCaoBean;
import com.zallemex.zz.centerbuilder.bean.TouGaoModel;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.Base64Utils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;

import org.greenrobot.eventbus.EventBus;

import java.io.FileNotFoundException;

/**
 * Writes a new contribution, or continues the draft passed as "caogaomodel": saves it as a draft
 * (status "1") or submits it for review (status "2").
 */
public class ContributeAvtivity extends Activity implements View.OnClickListener {

    /**
     * Dialog items for the sex picker; index 0 maps to code "1" and index 1 to code "2" in the sex
     * field.
     */
    String[] SEX = new String[]{"男", "女"};

    private EditText etTitle;
    private EditText etName;
    private EditText etShenfen;
    private EditText etPhone;
    private EditText etWorkaddress;
    private EditText etAddress;
    private EditText etContent;
    private TextView etSex;
    private TextView tvFabu;
    private ImageView selectPic;

    /** The draft being continued, null for a new contribution. */
    private CaoGaoListModel.ContentBean caogao;
    /**
     * Sex code sent to the server: "1" for 男 and "2" for 女. It starts as "1" for a new
     * contribution.
     */
    private String sex = "1";
    /**
     * Channel code, a decimal index into ContributeDetails.TITLE, starting at "0" for the first
     * channel.
     */
    private String newschannel = "0";
    /** Base64 of the picture chosen here, "" when none was chosen. */
    private String newspic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contribute_avtivity);
        etTitle = (EditText) findViewById(R.id.et_title);
        etName = (EditText) findViewById(R.id.et_name);
        etShenfen = (EditText) findViewById(R.id.et_shenfen);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etWorkaddress = (EditText) findViewById(R.id.et_workaddress);
        etAddress = (EditText) findViewById(R.id.et_address);
        etContent = (EditText) findViewById(R.id.et_content);
        etSex = (TextView) findViewById(R.id.et_sex);
        tvFabu = (TextView) findViewById(R.id.tv_fabu);
        selectPic = (ImageView) findViewById(R.id.select_pic);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.imgbtn_right2).setOnClickListener(this);
        findViewById(R.id.contribute_save).setOnClickListener(this);
        findViewById(R.id.ll_select_sex).setOnClickListener(this);
        findViewById(R.id.fabu).setOnClickListener(this);
        selectPic.setOnClickListener(this);

        // getSerializableExtra returns null when the caller passed no draft, and that selects the
        // new-contribution branch below.
        caogao = (CaoGaoListModel.ContentBean) getIntent().getSerializableExtra("caogaomodel");
        if (caogao != null) {
            etTitle.setText(caogao.getNewstitle());
            etName.setText(caogao.getUsername());
            etShenfen.setText(caogao.getShenfen());
            etPhone.setText(caogao.getTel());
            etWorkaddress.setText(caogao.getWorksite());
            etAddress.setText(caogao.getAddress());
            etContent.setText(caogao.getNewscontent());
            // Sex and channel are copied from the draft as they are. Both are read again at the
            // end of onCreate, where the channel is parsed as an int index, so a draft has to
            // carry both.
            sex = caogao.getSex();
            newschannel = caogao.getNewschannel();
            // The draft's picture is only displayed from its address. newspic stays empty, so
            // saving again without picking a new picture sends no picture data.
            if (!TextUtils.isEmpty(caogao.getNewspic())) {
                Picasso.with(this).load(caogao.getNewspic()).into(selectPic);
            }
        } else {
            // 新投稿：用完善过的个人信息填好
            etName.setText(ASPUtils.getString("name"));
            etShenfen.setText(ASPUtils.getString("shenfen"));
            etWorkaddress.setText(ASPUtils.getString("workadress"));
            etAddress.setText(ASPUtils.getString("tongxun"));
        }
        // Any code other than "2" is shown as 男.
        etSex.setText(sex.equals("2") ? "女" : "男");
        // Integer.valueOf turns the channel code into the TITLE index; for example "0" shows
        // TITLE[0]. The code must therefore be a decimal number within TITLE's range.
        tvFabu.setText(ContributeDetails.TITLE[Integer.valueOf(newschannel)]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ll_select_sex:
                new AlertDialog.Builder(this).setItems(SEX, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is 0 or 1 here, so the stored code becomes "1" or "2".
                        sex = String.valueOf(which + 1);
                        etSex.setText(SEX[which]);
                    }
                }).show();
                break;
            case R.id.fabu:
                new AlertDialog.Builder(this).setItems(ContributeDetails.TITLE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog index is stored directly as the channel code, which keeps it
                        // consistent with the TITLE lookup in onCreate.
                        newschannel = String.valueOf(which);
                        tvFabu.setText(ContributeDetails.TITLE[which]);
                    }
                }).show();
                break;
            case R.id.select_pic:
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                break;
            case R.id.contribute_save://保存草稿
                tougao("1");
                break;
            case R.id.imgbtn_right2://提交审核
                tougao("2");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                // decodeStream returns null for content it cannot decode, so the preview and
                // newspic are replaced only for a readable image. A missing file is logged and
                // also leaves them unchanged.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                if (bitmap != null) {
                    selectPic.setImageBitmap(bitmap);
                    newspic = Base64Utils.imgToBase64(bitmap);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * status is "1" to save a draft or "2" to submit. It is final because the reply callback reads
     * it to choose the toast and the event.
     */
    private void tougao(final String status) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", ASPUtils.getString("uid"));
        params.addBodyParameter("status", status);
        // Only a continued draft adds its id; a new contribution sends none.
        if (caogao != null) {
            params.addBodyParameter("id", caogao.getId());
        }
        params.addBodyParameter("newstitle", etTitle.getText().toString().trim());
        params.addBodyParameter("username", etName.getText().toString().trim());
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("shenfen", etShenfen.getText().toString().trim());
        params.addBodyParameter("tel", etPhone.getText().toString().trim());
        params.addBodyParameter("worksite", etWorkaddress.getText().toString().trim());
        params.addBodyParameter("address", etAddress.getText().toString().trim());
        params.addBodyParameter("newscontent", etContent.getText().toString().trim());
        params.addBodyParameter("newschannel", newschannel);
        params.addBodyParameter("newspic", newspic);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "https://api.server.example/central/index.php/home/index/tougao", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        TouGaoModel touGaoModel = new Gson().fromJson(responseInfo.result, TouGaoModel.class);
                        // A reply that Gson maps to null, such as an empty body, is ignored: no
                        // toast appears and the screen stays open.
                        if (touGaoModel != null) {
                            if ("0000".equals(touGaoModel.getErrorCode())) {
                                if (status.equals("1")) {
                                    Toast.makeText(ContributeAvtivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    // "refreshcaogao" is posted after saving and after submitting
                                    // a new piece. A submitted draft instead gets a DeleteCaoBean
                                    // carrying its id.
                                    EventBus.getDefault().post("refreshcaogao");
                                } else {
                                    Toast.makeText(ContributeAvtivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    if (caogao != null) {
                                        // 草稿已发布：列表删掉草稿并刷新
                                        EventBus.getDefault().post(new DeleteCaoBean("deletecao", caogao.getId()));
                                    } else {
                                        EventBus.getDefault().post("refreshcaogao");
                                    }
                                }
                                // finish runs only on success, so a server error keeps the form
                                // and its contents for another try.
                                finish();
                            } else {
                                Toast.makeText(ContributeAvtivity.this, touGaoModel.getErrorContent(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(ContributeAvtivity.this, "联网失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
