/*
 * Binds the four row views of RecommendPage's list ViewHolder by id and clears them again; bind
 * must run before the holder's fields are read.
 */
package com.zallemex.zz.centerbuilder.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.smssdk.gui.R;

public class RecommendPage$MyAdapter$ViewHolder$$ViewBinder<T extends RecommendPage.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is looked up as a required view and then cast to the field's type. tv_title
        // resolves through cn.smssdk.gui.R, matching the ViewHolder's @Bind, while the other three
        // use the app's R.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_ping, "field 'tvPing'");
        target.tvPing = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.tv_ping, "field 'tvPing'");
        view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, com.zallemex.zz.zhbjz21.R.id.iv_img, "field 'ivImg'");
    }

    /**
     * Nulls every bound field so the holder no longer keeps its row's views.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvPing = null;
        target.tvTime = null;
        target.ivImg = null;
    }
}
