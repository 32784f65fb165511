/*
 * Butter Knife binder for ZanFragment: bind finds the required view with id mess_zan and casts it
 * into messZan, and unbind sets messZan back to null.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zallemex.zz.zhbjz21.R;

public class ZanFragment$$ViewBinder<T extends ZanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mess_zan, "field 'messZan'");
    target.messZan = finder.castView(view, R.id.mess_zan, "field 'messZan'");
  }

  @Override
  public void unbind(T target) {
    target.messZan = null;
  }
}
