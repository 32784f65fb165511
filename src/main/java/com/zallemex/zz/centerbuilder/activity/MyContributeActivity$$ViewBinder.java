/*
 * Builds the view bindings for MyContributeActivity. bind looks up each of the six views by id in
 * the given source, casts it to the field's type and stores it on the target. It also routes
 * clicks on the back and right-hand buttons to the activity's single onClick method. unbind nulls
 * the same six fields so the activity stops holding its views, so bind and unbind must list the
 * same fields.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.zz.zhbjz21.R;

public class MyContributeActivity$$ViewBinder<T extends com.zallemex.zz.centerbuilder.activity.MyContributeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Resource for image_back
        View backView;
        // The description names both the field and the method, so a missing view says which
        // binding failed; findRequiredView throws instead of returning null.
        backView = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
        target.imageBack = finder.castView(backView, R.id.image_back, "field 'imageBack'");
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not call
        // onClick twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }

        });
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");

        // Resource for imgbtn_right2
        View rightView;
        rightView = finder.findRequiredView(source, R.id.imgbtn_right2, "field 'imgbtnRight2' and method 'onClick'");
        target.imgbtnRight2 = finder.castView(rightView, R.id.imgbtn_right2, "field 'imgbtnRight2'");
        // Both buttons call the same target.onClick, which tells them apart by view id.
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }

        });
        target.listViewMycontri = finder.castView(finder.findRequiredView(source, R.id.listView_mycontri, "field 'listViewMycontri'"), R.id.listView_mycontri, "field 'listViewMycontri'");
        target.lishiXtab = finder.castView(finder.findRequiredView(source, R.id.lishi_xtab, "field 'lishiXtab'"), R.id.lishi_xtab, "field 'lishiXtab'");
        target.lishiVp = finder.castView(finder.findRequiredView(source, R.id.lishi_vp, "field 'lishiVp'"), R.id.lishi_vp, "field 'lishiVp'");
    }

    @Override
    public void unbind(T target) {
        // These are the fields set in bind, cleared in the same order.
        target.imageBack = null;
        target.txtTitle = null;
        target.imgbtnRight2 = null;
        target.listViewMycontri = null;
        target.lishiXtab = null;
        target.lishiVp = null;
    }
}
