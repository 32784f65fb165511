/*
 * Wires the views of WanShanActivity's layout into its fields and sends clicks to its
 * onViewClicked handler. bind looks up each view by id in source through the finder, casts it to
 * the field's type and assigns it. For the back button and the submit text it also attaches a
 * click listener. unbind sets the same seven fields to null so the activity no longer holds the
 * views.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.zz.zhbjz21.R;

public class WanShanActivity$$ViewBinder<T extends WanShanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every id looked up
    // here; the description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.wanshan, "field 'wanshan' and method 'onViewClicked'");
    target.wanshan = finder.castView(view, R.id.wanshan, "field 'wanshan'");
    // The debouncing listener forwards to onViewClicked, which tells the two buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.wanshang_tijiao, "field 'wanshangTijiao' and method 'onViewClicked'");
    target.wanshangTijiao = finder.castView(view, R.id.wanshang_tijiao, "field 'wanshangTijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    target.etRealname = finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = finder.findRequiredView(source, R.id.et_shenfen, "field 'etShenfen'");
    target.etShenfen = finder.castView(view, R.id.et_shenfen, "field 'etShenfen'");
    view = finder.findRequiredView(source, R.id.et_workaddress, "field 'etWorkaddress'");
    target.etWorkaddress = finder.castView(view, R.id.et_workaddress, "field 'etWorkaddress'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
  }

  @Override public void unbind(T target) {
    target.wanshan = null;
    target.txtTitle = null;
    target.wanshangTijiao = null;
    target.etRealname = null;
    target.etShenfen = null;
    target.etWorkaddress = null;
    target.etAddress = null;
  }
}
