/*
 * Looks up the back button, title, right-hand button and text field of the nickname screen by id,
 * casts each to its field type and fails on any missing id. unbind nulls the same four fields. No
 * click listeners are set here; the activity registers itself in initView.
 */
package com.zallemex.zz.centerbuilder.activity;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class NiChengActivity$$ViewBinder<T extends NiChengActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageBack = finder.castView(finder.findRequiredView(source, R.id.image_back, "field 'imageBack'"), R.id.image_back, "field 'imageBack'");
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.imgbtnRight2 = finder.castView(finder.findRequiredView(source, R.id.imgbtn_right2, "field 'imgbtnRight2'"), R.id.imgbtn_right2, "field 'imgbtnRight2'");
        target.etTitle = finder.castView(finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
    }

    @Override
    public void unbind(T target) {
        target.imageBack = null;
        target.txtTitle = null;
        target.imgbtnRight2 = null;
        target.etTitle = null;
    }
}
