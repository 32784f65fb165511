/*
 * Fills the five view fields of a search-result row holder from a row view, and nulls them again
 * in unbind. No click handling is attached here, so row taps are handled only by the list's item
 * listener.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.smssdk.gui.R;

public class ActivityFind$MyAdapter$ViewHolder$$ViewBinder<T extends ActivityFind.MyAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the cn.smssdk.gui R class, matching the holder's Bind annotation,
    // while the other four ids come from the app's own R class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_ping, "field 'tvPing'");
    target.tvPing = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.tv_ping, "field 'tvPing'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.iv_img, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.iv = null;
    target.tvPing = null;
    target.tvTime = null;
    target.ivImg = null;
  }
}
