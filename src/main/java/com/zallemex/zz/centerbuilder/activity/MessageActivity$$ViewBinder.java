/*
 * Connects MessageActivity's five annotated fields to their views for ButterKnife. bind finds each
 * required view by id in the source, casts it into the target field, and gives the back area a
 * debouncing listener that calls onViewClicked. unbind nulls the same five fields.
 * findRequiredView fails when an id is missing, naming the field in its message.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.zallemex.zz.zhbjz21.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_back_rel, "field 'messageBackRel' and method 'onViewClicked'");
    target.messageBackRel = finder.castView(view, R.id.message_back_rel, "field 'messageBackRel'");
    // The debouncing listener drops rapid repeat clicks, so finish() is not triggered several
    // times by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.base_title_rl, "field 'baseTitleRl'");
    target.baseTitleRl = finder.castView(view, R.id.base_title_rl, "field 'baseTitleRl'");
    view = finder.findRequiredView(source, R.id.message_xtab, "field 'messageXtab'");
    target.messageXtab = finder.castView(view, R.id.message_xtab, "field 'messageXtab'");
    view = finder.findRequiredView(source, R.id.messafe_vp, "field 'messafeVp'");
    target.messafeVp = finder.castView(view, R.id.messafe_vp, "field 'messafeVp'");
  }

  @Override public void unbind(T target) {
    target.messageBackRel = null;
    target.baseTitleTv = null;
    target.baseTitleRl = null;
    target.messageXtab = null;
    target.messafeVp = null;
  }
}
