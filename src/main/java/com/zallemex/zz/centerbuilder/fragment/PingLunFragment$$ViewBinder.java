/*
 * Looks up the pinglun_lv view in the bound source and stores it in pinglunLv, failing with that
 * field name if the view is absent. unbind sets the field back to null.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class PingLunFragment$$ViewBinder<T extends PingLunFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinglun_lv, "field 'pinglunLv'");
    target.pinglunLv = finder.castView(view, R.id.pinglun_lv, "field 'pinglunLv'");
  }

  @Override
  public void unbind(T target) {
    target.pinglunLv = null;

  }
}
