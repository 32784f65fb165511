/*
 * Copies the view with id zuimei2listlv out of the bound source into the fragment's zuimei2listlv
 * field as an LRecyclerView, failing through the finder if it is absent, and sets that field back
 * to null on unbind.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zallemex.zz.zhbjz21.R;

public class ZuiMeiListFragment$$ViewBinder<T extends ZuiMeiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zuimei2listlv, "field 'zuimei2listlv'");
    target.zuimei2listlv = (LRecyclerView) finder.castView(view, R.id.zuimei2listlv, "field 'zuimei2listlv'");
  }

  @Override public void unbind(T target) {
    target.zuimei2listlv = null;
  }
}
