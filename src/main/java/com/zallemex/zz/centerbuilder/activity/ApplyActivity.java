/*
 * Collects a contest sign-up and posts it with xUtils. onCreate loads the category list from the
 * server into the spinner. Picking a gallery image sets the preview and stores the image as a
 * Base64 string. submit sends, in one POST, the selected category id, the trimmed text fields, the
 * stored user id and that string. The cates list and the spinner's entries are built in the same
 * order, so the spinner position is also the index into cates. A "0000" reply closes the screen;
 * any other code shows the server's message.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.TouGaoModel;
import com.zallemex.zz.centerbuilder.bean.ZuiMeiFenLeiBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.Base64Utils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 报名: sign-up form for the contest (category, name, title, text, optional picture).
 */
public class ApplyActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that links the gallery result in onActivityResult to the launch in onClick.
     */
    private static final int PICK_PIC = 1;

    private Spinner applyCate;
    private EditText applyName;
    private EditText applyTitle;
    private EditText applyContent;
    private ImageView applyPic;
    /**
     * Categories from the last successful load, in the same order as the spinner entries; empty
     * until that reply arrives.
     */
    private List<ZuiMeiFenLeiBean.ContentBean> cates = new ArrayList<>();
    /**
     * Base64 of the chosen picture; it stays empty, and is sent empty, when no picture was picked.
     */
    private String applypic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        applyCate = (Spinner) findViewById(R.id.apply_cate);
        applyName = (EditText) findViewById(R.id.apply_name);
        applyTitle = (EditText) findViewById(R.id.apply_title);
        applyContent = (EditText) findViewById(R.id.apply_content);
        applyPic = (ImageView) findViewById(R.id.apply_pic);
        ((TextView) findViewById(R.id.txt_title)).setText("报名");
        findViewById(R.id.image_back).setOnClickListener(this);
        applyPic.setOnClickListener(this);
        findViewById(R.id.apply_submit).setOnClickListener(this);
        getCates();
    }

    private void getCates() {
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.app.example/central/index.php/home/index/zuimeicate", new RequestParams(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        // Replaces the whole list, so the names built below share indexes with
                        // cates: spinner position 2 is cates.get(2).
                        cates = new Gson().fromJson(responseInfo.result, ZuiMeiFenLeiBean.class).getContent();
                        List<String> names = new ArrayList<>();
                        for (ZuiMeiFenLeiBean.ContentBean cate : cates) {
                            names.add(cate.getCatename());
                        }
                        // The adapter is set only here, after the reply, so the spinner has no
                        // entries until the load finishes, and none at all after a network
                        // failure.
                        applyCate.setAdapter(new ArrayAdapter<>(ApplyActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, names));
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(ApplyActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.apply_pic:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PIC);
                break;
            case R.id.apply_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK or no data, which leaves any
        // earlier picture and applypic in place.
        if (requestCode == PICK_PIC && resultCode == RESULT_OK && data != null) {
            try {
                // getBitmap reads the full image through the content resolver. If it throws
                // IOException, neither the preview nor applypic changes and only the toast
                // appears.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                applyPic.setImageBitmap(bitmap);
                applypic = Base64Utils.imgToBase64(bitmap);
            } catch (IOException e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void submit() {
        // getSelectedItemPosition is -1 when the spinner has no items, for example before the
        // category load returns. In that case the category is sent as an empty string instead of
        // indexing cates.
        int position = applyCate.getSelectedItemPosition();
        RequestParams params = new RequestParams();
        // No field is checked here; empty or whitespace-only entries go out as empty strings after
        // trim.
        params.addBodyParameter("uid", ASPUtils.getString("uid"));
        params.addBodyParameter("applycate", position < 0 ? "" : cates.get(position).getId());
        params.addBodyParameter("username", applyName.getText().toString().trim());
        params.addBodyParameter("applytitle", applyTitle.getText().toString().trim());
        params.addBodyParameter("applycontent", applyContent.getText().toString().trim());
        params.addBodyParameter("applypic", applypic);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.app.example/central/index.php/home/index/applyadd", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        TouGaoModel touGaoModel = new Gson().fromJson(responseInfo.result, TouGaoModel.class);
                        // "0000" is the success code. Comparing with the literal first means a
                        // missing errorCode does not throw; it falls to the else branch, which
                        // shows errorContent.
                        if ("0000".equals(touGaoModel.getErrorCode())) {
                            Toast.makeText(ApplyActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ApplyActivity.this, touGaoModel.getErrorContent(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(ApplyActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
