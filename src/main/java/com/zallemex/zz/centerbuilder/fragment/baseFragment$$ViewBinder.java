/*
 * Fills seven view fields of baseFragment by id from the bound source: the tab strip, the pager,
 * the back button, the title, the apply and find labels, and the input box. Each lookup is
 * required, so a layout missing any of these ids fails through the finder, and each view is cast
 * to its field's type. unbind sets all seven fields back to null, so the fragment keeps no views
 * after its view is gone.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class baseFragment$$ViewBinder<T extends baseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_tabstrip, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'img_back'");
    target.img_back = (ImageButton) finder.castView(view, R.id.image_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.tv_baoming, "field 'tvBaoMing'");
    target.tvBaoMing = (TextView) finder.castView(view, R.id.tv_baoming, "field 'tvBaoMing'");
    view = finder.findRequiredView(source, R.id.find, "field 'find'");
    target.find = (TextView) finder.castView(view, R.id.find, "field 'find'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) finder.castView(view, R.id.et_input, "field 'etInput'");
  }

  /**
   * Clears exactly the fields that bind assigns; baseFragment reaches it through
   * ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
    target.img_back = null;
    target.txtTitle = null;
    target.tvBaoMing = null;
    target.find = null;
    target.etInput = null;
  }
}
