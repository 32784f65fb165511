/*
 * Looks up six required views from the login layout by id, casts each one to its field's type in
 * LoginActivity and stores it there. unbind clears the same six fields. No listeners are attached
 * here, because LoginActivity registers its own in initData.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair does a lookup that fails on a missing id, then a cast to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.et_land, "field 'etLand'");
    target.etLand = finder.castView(view, R.id.et_land, "field 'etLand'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_land, "field 'btnLand'");
    target.btnLand = finder.castView(view, R.id.btn_land, "field 'btnLand'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_Forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_Forget_password, "field 'tvForgetPassword'");
    view = finder.findRequiredView(source, R.id.user_agreementTxt, "field 'userAgreementTxt'");
    target.userAgreementTxt = finder.castView(view, R.id.user_agreementTxt, "field 'userAgreementTxt'");
  }

  /**
   * After this the activity's view fields are null, so no later code may touch them.
   */
  @Override public void unbind(T target) {
    target.etLand = null;
    target.etPwd = null;
    target.btnLand = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.userAgreementTxt = null;
  }
}
