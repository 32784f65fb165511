/*
 * Binds the video list row holder for ButterKnife: bind looks up each of the nine row views by id
 * in the source and casts it into the matching holder field, and unbind clears those same fields.
 */
package com.zallemex.zz.centerbuilder.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class VideoPage$MyAdapter$ViewHolder$$ViewBinder<T extends VideoPage.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.ll_play, "field 'llPlay'");
    target.llPlay = finder.castView(view, R.id.ll_play, "field 'llPlay'");
    view = finder.findRequiredView(source, R.id.iv_watch, "field 'ivWatch'");
    target.ivWatch = finder.castView(view, R.id.iv_watch, "field 'ivWatch'");
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = finder.castView(view, R.id.tv_watch, "field 'tvWatch'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk'");
    target.ivTalk = finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    // The holder field pinglun is bound to the pingluncount view.
    view = finder.findRequiredView(source, R.id.pingluncount, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.pingluncount, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'title'");
    target.title = finder.castView(view, R.id.video_title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.ivPlay = null;
    target.llPlay = null;
    target.ivWatch = null;
    target.tvWatch = null;
    target.ivTalk = null;
    target.llVideo = null;
    target.ivImg = null;
    target.pinglun = null;
    target.title = null;
  }
}
