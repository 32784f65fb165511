/*
 * Connects an ActivityFind instance to the views of its layout. bind looks up seven views by
 * resource id, stores each in the matching target field, and attaches click forwarding to two of
 * them. unbind clears the same seven fields. bind must run before the target touches those fields,
 * and after unbind they are null again.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.zz.zhbjz21.R;

public class ActivityFind$$ViewBinder<T extends ActivityFind> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // The debouncing listener drops clicks that arrive in quick succession and passes the rest to
    // onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.find, "field 'find' and method 'onClick'");
    target.find = finder.castView(view, R.id.find, "field 'find'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_input, "field 'editText'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgbtn_right2, "field 'imgbtnRight2'");
    target.imgbtnRight2 = finder.castView(view, R.id.imgbtn_right2, "field 'imgbtnRight2'");
    view = finder.findRequiredView(source, R.id.ll_find, "field 'llFind'");
    target.llFind = finder.castView(view, R.id.ll_find, "field 'llFind'");
  }

  /**
   * Drops the view references so the target stops holding the layout's views.
   */
  @Override public void unbind(T target) {
    target.imageBack = null;
    target.find = null;
    target.listView = null;
    target.editText = null;
    target.txtTitle = null;
    target.imgbtnRight2 = null;
    target.llFind = null;
  }
}
