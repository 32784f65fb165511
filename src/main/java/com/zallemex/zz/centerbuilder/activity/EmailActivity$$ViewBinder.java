/*
 * Assigns the email screen's four views: back button, title, right-side text and title input. bind
 * does required lookups, casts each view and stores it on the activity; unbind sets all four to
 * null.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class EmailActivity$$ViewBinder<T extends EmailActivity> implements ButterKnife.ViewBinder<T> {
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
  }

  /**
   * Clears only the four fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.txtTitle = null;
    target.imgbtnRight2 = null;
    target.etTitle = null;
  }
}
