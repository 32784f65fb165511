/*
 * Connects the ten view fields of LiShiCaoGaoAdapter.LiShiViewHilder to children of a row view,
 * and disconnects them again. bind looks up each id in source through the ButterKnife Finder,
 * treating every one as required. It then casts the found view to the field's declared type and
 * assigns it. unbind sets the same ten fields back to null. The holder's constructor reaches bind
 * through ButterKnife.bind(this, itemView), so all ten fields are set before onBindViewHolder
 * runs.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.smssdk.gui.R;

public class LiShiCaoGaoAdapter$LiShiViewHilder$$ViewBinder<T extends LiShiCaoGaoAdapter.LiShiViewHilder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted string names the field in the error the Finder raises when an id is absent from
   * source. A layout missing any of these ids therefore fails when the holder is built, not later
   * as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_title resolves through the imported cn.smssdk.gui.R, while every id below is written out
    // with com.zallemex.zz.zhbjz21.R. Both sets must agree with the @Bind annotations on the
    // holder.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found view to the field's type. A view of another class, for example
    // if the layout made tv_title an ImageView, fails here with the field named.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.jilu, "field 'jilu'");
    target.jilu = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.jilu, "field 'jilu'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.item_lishi_guihua, "field 'itemLishiGuihua'");
    target.itemLishiGuihua = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.item_lishi_guihua, "field 'itemLishiGuihua'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_timelishi, "field 'tvTimelishi'");
    target.tvTimelishi = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.tv_timelishi, "field 'tvTimelishi'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.iv_lishidelete, "field 'ivLishidelete'");
    target.ivLishidelete = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.iv_lishidelete, "field 'ivLishidelete'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.iv_img, "field 'ivImg'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_itemBcak, "field 'tvItemBcak'");
    target.tvItemBcak = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.tv_itemBcak, "field 'tvItemBcak'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.lishi_caogaoo_lin, "field 'lishiCaogaooLin'");
    target.lishiCaogaooLin = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.lishi_caogaoo_lin, "field 'lishiCaogaooLin'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_weitongreason, "field 'tvWeitongreason'");
    target.tvWeitongreason = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.tv_weitongreason, "field 'tvWeitongreason'");
    view = (View) finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.weitongguotv, "field 'weitongguotv'");
    target.weitongguotv = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.weitongguotv, "field 'weitongguotv'");
  }

  /**
   * Clears every field set in bind, so the holder no longer refers to the row's views. It must be
   * bound again before its fields are read.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.jilu = null;
    target.itemLishiGuihua = null;
    target.tvTimelishi = null;
    target.ivLishidelete = null;
    target.ivImg = null;
    target.tvItemBcak = null;
    target.lishiCaogaooLin = null;
    target.tvWeitongreason = null;
    target.weitongguotv = null;
  }
}
