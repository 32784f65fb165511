/*
 * Fills the contribution-detail screen's fields from its inflated layout. bind looks up fifteen
 * views by id, casts each one to its field type and assigns it; unbind nulls the same fifteen. No
 * listeners are attached here: the activity registers its only listener, on the back button,
 * itself.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class ContributeDetails$$ViewBinder<T extends ContributeDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails the bind before any field
   * after it is set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgbtn_right2, "field 'imgbtnRight2'");
    target.imgbtnRight2 = finder.castView(view, R.id.imgbtn_right2, "field 'imgbtnRight2'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // et_sex is bound as a TextView, not an EditText: the activity fills it with a label derived
    // from a code.
    view = finder.findRequiredView(source, R.id.et_sex, "field 'etSex'");
    target.etSex = finder.castView(view, R.id.et_sex, "field 'etSex'");
    view = finder.findRequiredView(source, R.id.ll_select_sex, "field 'llSelectSex'");
    target.llSelectSex = finder.castView(view, R.id.ll_select_sex, "field 'llSelectSex'");
    view = finder.findRequiredView(source, R.id.et_shenfen, "field 'etShenfen'");
    target.etShenfen = finder.castView(view, R.id.et_shenfen, "field 'etShenfen'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_workaddress, "field 'etWorkaddress'");
    target.etWorkaddress = finder.castView(view, R.id.et_workaddress, "field 'etWorkaddress'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_fabu, "field 'tvFabu'");
    target.tvFabu = finder.castView(view, R.id.tv_fabu, "field 'tvFabu'");
    // fabu is a RelativeLayout container, while tv_fabu is the TextView that receives the channel
    // name.
    view = finder.findRequiredView(source, R.id.fabu, "field 'fabu'");
    target.fabu = finder.castView(view, R.id.fabu, "field 'fabu'");
    view = finder.findRequiredView(source, R.id.select_pic, "field 'selectPic'");
    target.selectPic = finder.castView(view, R.id.select_pic, "field 'selectPic'");
  }

  /**
   * After this, the activity's fields are null, so a network reply handled later would have no
   * views to fill.
   */
  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.txtTitle = null;
    target.imgbtnRight2 = null;
    target.etTitle = null;
    target.etName = null;
    target.etSex = null;
    target.llSelectSex = null;
    target.etShenfen = null;
    target.etPhone = null;
    target.etWorkaddress = null;
    target.etAddress = null;
    target.etContent = null;
    target.tvFabu = null;
    target.fabu = null;
    target.selectPic = null;
  }
}
