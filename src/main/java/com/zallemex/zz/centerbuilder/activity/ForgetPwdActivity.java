/*
 * Reuses the registration screen. The constructor swaps the endpoint and the success toast before
 * onCreate runs, and the labels are changed after the inherited layout is set.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallemex.zz.zhbjz21.R;

/**
 * 忘记密码：手机号和新密码提交到 forgetpwd，成功后回到登录页。
 */
public class ForgetPwdActivity extends RegistActivity {

    public ForgetPwdActivity() {
        Url = "https://api.app.example/central/index.php/home/index/forgetpwd";
        done = "密码修改成功";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookups below need super.onCreate to have inflated the layout.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.regist_title)).setText("忘记密码");
        ((EditText) findViewById(R.id.regist_pwd)).setHint("请输入新密码");
        ((Button) findViewById(R.id.regist_submit)).setText("确定");
    }
}
