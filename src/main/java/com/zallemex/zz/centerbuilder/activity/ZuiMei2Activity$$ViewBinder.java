/*
 * Fills ZuiMei2Activity's tab bar, pager, back button, title and sign-up text from the layout. It
 * wires clicks on the back button and the sign-up text through debouncing listeners. unbind clears
 * the five fields.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.zallemex.zz.zhbjz21.R;

public class ZuiMei2Activity$$ViewBinder<T extends ZuiMei2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the layout must contain all five ids;
    // castView casts to each field's declared type, here XTabLayout.
    view = finder.findRequiredView(source, R.id.zuimei2_xtab, "field 'zuimei2Xtab'");
    target.zuimei2Xtab = finder.castView(view, R.id.zuimei2_xtab, "field 'zuimei2Xtab'");
    view = finder.findRequiredView(source, R.id.zuimei2_vp, "field 'zuimei2Vp'");
    target.zuimei2Vp = finder.castView(view, R.id.zuimei2_vp, "field 'zuimei2Vp'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack', method 'onViewClicked', and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // A click on image_back calls both handlers in turn: first the no-argument onViewClicked, then
    // onViewClicked(View), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tv_baoming, "field 'tvBaoming' and method 'onViewClicked'");
    target.tvBaoming = finder.castView(view, R.id.tv_baoming, "field 'tvBaoming'");
    // The sign-up text forwards only to onViewClicked(View), whose switch opens ApplyActivity for
    // this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.zuimei2Xtab = null;
    target.zuimei2Vp = null;
    target.imageBack = null;
    target.txtTitle = null;
    target.tvBaoming = null;
  }
}
