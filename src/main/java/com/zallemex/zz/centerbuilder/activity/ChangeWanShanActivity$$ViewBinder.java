/*
 * Attaches the change-profile screen's views to its fields and routes its two tappable views to
 * the activity's click handler. bind looks up each view by id in the inflated layout, casts it to
 * the field's declared type and stores it on the activity. It also attaches debouncing listeners
 * to the back button and the submit text, and both forward to onViewClicked. unbind clears the
 * same eleven fields, so the activity must not touch them after that.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.zz.zhbjz21.R;

public class ChangeWanShanActivity$$ViewBinder<T extends ChangeWanShanActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when ButterKnife.bind is called on the activity, after setContentView, because every
     * lookup is required and a missing id fails the whole bind. target is final here only because
     * the two anonymous listeners capture it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a failed lookup's error message
        // shows every use of this id.
        view = finder.findRequiredView(source, R.id.changewanshan_back, "field 'changewanshanBack' and method 'onViewClicked'");
        target.changewanshanBack = finder.castView(view, R.id.changewanshan_back, "field 'changewanshanBack'");
        // DebouncingOnClickListener ignores a click that comes before the listener re-enables
        // itself, so a quick double tap on back or submit reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is only written to in onCreate, so it gets no listener.
        view = finder.findRequiredView(source, R.id.changewanshan_title, "field 'changewanshanTitle'");
        target.changewanshanTitle = finder.castView(view, R.id.changewanshan_title, "field 'changewanshanTitle'");
        view = finder.findRequiredView(source, R.id.changewanshantijiao, "field 'changewanshantijiao' and method 'onViewClicked'");
        target.changewanshantijiao = finder.castView(view, R.id.changewanshantijiao, "field 'changewanshantijiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each input comes in a pair: an EditText, then the LinearLayout that holds it. onCreate
        // shows or hides only the containers, and onViewClicked reads only the EditTexts.
        view = finder.findRequiredView(source, R.id.changewanshan_realname_et, "field 'changewanshanRealnameEt'");
        target.changewanshanRealnameEt = finder.castView(view, R.id.changewanshan_realname_et, "field 'changewanshanRealnameEt'");
        view = finder.findRequiredView(source, R.id.changewanshan_realname_rel, "field 'changewanshanRealnameRel'");
        target.changewanshanRealnameRel = finder.castView(view, R.id.changewanshan_realname_rel, "field 'changewanshanRealnameRel'");
        view = finder.findRequiredView(source, R.id.changewanshanet_shenfen_et, "field 'changewanshanetShenfenEt'");
        target.changewanshanetShenfenEt = finder.castView(view, R.id.changewanshanet_shenfen_et, "field 'changewanshanetShenfenEt'");
        view = finder.findRequiredView(source, R.id.changewanshan_shenfen_rel, "field 'changewanshanShenfenRel'");
        target.changewanshanShenfenRel = finder.castView(view, R.id.changewanshan_shenfen_rel, "field 'changewanshanShenfenRel'");
        view = finder.findRequiredView(source, R.id.changewanshanet_workadress_et, "field 'changewanshanetWorkadressEt'");
        target.changewanshanetWorkadressEt = finder.castView(view, R.id.changewanshanet_workadress_et, "field 'changewanshanetWorkadressEt'");
        view = finder.findRequiredView(source, R.id.changewanshan_wordadress_rel, "field 'changewanshanWordadressRel'");
        target.changewanshanWordadressRel = finder.castView(view, R.id.changewanshan_wordadress_rel, "field 'changewanshanWordadressRel'");
        view = finder.findRequiredView(source, R.id.changewanshanet_tongxunadress_et, "field 'changewanshanetTongxunadressEt'");
        target.changewanshanetTongxunadressEt = finder.castView(view, R.id.changewanshanet_tongxunadress_et, "field 'changewanshanetTongxunadressEt'");
        view = finder.findRequiredView(source, R.id.changewanshan_tongxunadress_rel, "field 'changewanshanTongxunadressRel'");
        target.changewanshanTongxunadressRel = finder.castView(view, R.id.changewanshan_tongxunadress_rel, "field 'changewanshanTongxunadressRel'");
    }

    @Override
    public void unbind(T target) {
        target.changewanshanBack = null;
        target.changewanshanTitle = null;
        target.changewanshantijiao = null;
        target.changewanshanRealnameEt = null;
        target.changewanshanRealnameRel = null;
        target.changewanshanetShenfenEt = null;
        target.changewanshanShenfenRel = null;
        target.changewanshanetWorkadressEt = null;
        target.changewanshanWordadressRel = null;
        target.changewanshanetTongxunadressEt = null;
        target.changewanshanTongxunadressRel = null;
    }
}
