/*
 * Fills the title, time and content text fields of one list row holder from the row view given as
 * source. bind fails on any missing id. The title id comes from the cn.smssdk.gui R class, and the
 * other two come from the app's own R. unbind clears all three.
 */
package com.zallemex.zz.centerbuilder.activity;

import butterknife.ButterKnife;

public class MyContributeActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.zallemex.zz.centerbuilder.activity.MyContributeActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'"), cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'");
        target.tvTime = finder.castView(finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_time, "field 'tvTime'"), com.zallemex.zz.zhbjz21.R.id.tv_time, "field 'tvTime'");
        target.tvContent = finder.castView(finder.findRequiredView(source, com.zallemex.zz.zhbjz21.R.id.tv_content, "field 'tvContent'"), com.zallemex.zz.zhbjz21.R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields set in bind.
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
