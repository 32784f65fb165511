/*
 * bind finds the required lishi_caogao_lv view, failing if it is absent, and stores it in
 * LiShiFragment.lishiCaogaoLv. unbind nulls that field, and the fragment's network callbacks check
 * it before using the list.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zallemex.zz.zhbjz21.R;

public class LiShiFragment$$ViewBinder<T extends LiShiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lishi_caogao_lv, "field 'lishiCaogaoLv'");
    target.lishiCaogaoLv = finder.castView(view, R.id.lishi_caogao_lv, "field 'lishiCaogaoLv'");
  }

  @Override public void unbind(T target) {
    target.lishiCaogaoLv = null;
  }
}
