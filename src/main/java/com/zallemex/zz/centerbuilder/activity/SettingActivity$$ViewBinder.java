/*
 * Wires SettingActivity's views to its fields and sends their clicks to its one onClick handler.
 * bind looks up each view by resource id in source, casts it to the field's declared type and
 * assigns it straight onto target. For nine of the twelve views it also attaches a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick. unbind sets the same
 * twelve fields back to null.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.zz.zhbjz21.R;

/**
 * T is bounded by SettingActivity, and the binder sits in the same package, so it can assign the
 * activity's package-private fields directly.
 */
public class SettingActivity$$ViewBinder<T extends com.zallemex.zz.centerbuilder.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView and before the next lookup overwrites view.
    View view;
    // A required lookup fails at bind time if the id is absent from source; the description string
    // is the text the finder reports in that case.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap on back cannot finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This click reaches target.onClick, but onClick has no case for ll_title_bar, so tapping the
    // title bar does nothing.
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar' and method 'onClick'");
    target.llTitleBar = finder.castView(view, R.id.ll_title_bar, "field 'llTitleBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_1, "field 'settingRl1' and method 'onClick'");
    target.settingRl1 = finder.castView(view, R.id.setting_rl_1, "field 'settingRl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_2, "field 'settingRl2' and method 'onClick'");
    target.settingRl2 = finder.castView(view, R.id.setting_rl_2, "field 'settingRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_3, "field 'settingRl3' and method 'onClick'");
    target.settingRl3 = finder.castView(view, R.id.setting_rl_3, "field 'settingRl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_8, "field 'settingRl8' and method 'onClick'");
    target.settingRl8 = finder.castView(view, R.id.setting_rl_8, "field 'settingRl8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, the right header button and the cache-size label are only bound, with no
    // listener, because SettingActivity lists none of them in @OnClick.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txt_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgbtn_right2, "field 'find'");
    target.find = finder.castView(view, R.id.imgbtn_right2, "field 'find'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
    // exit is a TextView used as a button; its click runs the logout branch of onClick.
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_yszc, "field 'setting_yszc' and method 'onClick'");
    target.setting_yszc = finder.castView(view, R.id.setting_yszc, "field 'setting_yszc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_yhxy, "field 'setting_yhxy' and method 'onClick'");
    target.setting_yhxy = finder.castView(view, R.id.setting_yhxy, "field 'setting_yhxy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling every bound field drops the activity's references to its views; nothing here removes
   * the listeners attached in bind.
   */
  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.llTitleBar = null;
    target.settingRl1 = null;
    target.settingRl2 = null;
    target.settingRl3 = null;
    target.settingRl8 = null;
    target.tvTitle = null;
    target.find = null;
    target.size = null;
    target.exit = null;
    target.setting_yszc = null;
    target.setting_yhxy = null;
  }
}
