/*
 * Looks up the setmess_lv view in the bound source and stores it in setmessLv, failing with that
 * field name if the view is absent. unbind sets the field back to null.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class SetMessFragment$$ViewBinder<T extends SetMessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setmess_lv, "field 'setmessLv'");
    target.setmessLv = finder.castView(view, R.id.setmess_lv, "field 'setmessLv'");
  }

  @Override
  public void unbind(T target) {
    target.setmessLv = null;


  }
}
