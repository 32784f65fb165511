/*
 * Butter Knife view binder for WebViewActivity. bind copies ten views from the inflated layout
 * into the activity's fields, and unbind clears them. The activity calls ButterKnife.bind(this)
 * after setContentView, and the library then finds and runs this class.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source with findRequiredView, which fails with the quoted
   * field description when the id is absent, so a layout missing any of these ten ids stops
   * binding. castView then casts the view to the field's declared type, naming the same field if
   * the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_comment_homeArticle, "field 'mEtComment'");
    target.mEtComment = (EditText) finder.castView(view, R.id.et_comment_homeArticle, "field 'mEtComment'");
    view = (View) finder.findRequiredView(source, R.id.btn_post, "field 'mBtnPost'");
    target.mBtnPost = (Button) finder.castView(view, R.id.btn_post, "field 'mBtnPost'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_other, "field 'mTvCommentOther'");
    target.mTvCommentOther = (TextView) finder.castView(view, R.id.tv_comment_other, "field 'mTvCommentOther'");
    view = (View) finder.findRequiredView(source, R.id.ll_article_comment, "field 'mLlArtivleComment'");
    target.mLlArtivleComment = (LinearLayout) finder.castView(view, R.id.ll_article_comment, "field 'mLlArtivleComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = (View) finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = (ImageButton) finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite'");
    target.imgFavorite = (ImageView) finder.castView(view, R.id.img_favorite, "field 'imgFavorite'");
    view = (View) finder.findRequiredView(source, R.id.img_up, "field 'img_up'");
    target.img_up = (ImageView) finder.castView(view, R.id.img_up, "field 'img_up'");
  }

  /**
   * Sets all ten fields that bind assigned back to null, so the target no longer holds the views
   * after unbinding; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mEtComment = null;
    target.mBtnPost = null;
    target.mTvCommentOther = null;
    target.mLlArtivleComment = null;
    target.mTvComment = null;
    target.imageBack = null;
    target.txtTitle = null;
    target.webView = null;
    target.imgFavorite = null;
    target.img_up = null;
  }
}
