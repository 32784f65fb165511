/*
 * Copies the views of ZuimeiDetailActivity's inflated layout into its annotated fields and clears
 * them again. bind pairs each resource id with one target field: it finds the view in source and
 * casts it to the field's type. unbind sets the same eight fields back to null. bind needs the
 * layout to be set already, because every lookup is required.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mylhyl.acp.R;

public class ZuimeiDetailActivity$$ViewBinder<T extends ZuimeiDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the quoted field when an id is absent, so each
   * of the eight views must exist in the layout; castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.read_count, "field 'readCount'");
    target.readCount = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.read_count, "field 'readCount'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.image_detail, "field 'image'");
    target.image = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.image_detail, "field 'image'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.info_detail, "field 'infoDetail'");
    target.infoDetail = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.info_detail, "field 'infoDetail'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.image_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.image_back, "field 'imgBack'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.imgbtn_right2, "field 'find'");
    target.find = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.imgbtn_right2, "field 'find'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.txt_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.vote, "field 'vote'");
    target.vote = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.vote, "field 'vote'");
  }

  /**
   * Drops the view references so the target holds none after unbinding; listeners already set on
   * those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.readCount = null;
    target.image = null;
    target.infoDetail = null;
    target.imgBack = null;
    target.find = null;
    target.tvTitle = null;
    target.vote = null;
  }
}
