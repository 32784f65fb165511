/*
 * Assigns the five view fields of MessZanAdapter.MessZanViewHolder from a row view and clears them
 * on unbind. Each id is looked up in source as required, cast to the declared field type and
 * stored. unbind nulls the same five fields. The ids are the same set that MessZan2Adapter's
 * binder uses, since both adapters inflate item_messza.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class MessZanAdapter$MessZanViewHolder$$ViewBinder<T extends MessZanAdapter.MessZanViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes the Finder fail with the quoted field named. A view of the wrong class
   * fails in castView the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_messzan_iv, "field 'itemMesszanIv'");
    target.itemMesszanIv = finder.castView(view, R.id.item_messzan_iv, "field 'itemMesszanIv'");
    view = (View) finder.findRequiredView(source, R.id.item_messzan_name, "field 'itemMesszanName'");
    target.itemMesszanName = finder.castView(view, R.id.item_messzan_name, "field 'itemMesszanName'");
    view = (View) finder.findRequiredView(source, R.id.item_messzan_content, "field 'itemMesszanContent'");
    target.itemMesszanContent = finder.castView(view, R.id.item_messzan_content, "field 'itemMesszanContent'");
    view = (View) finder.findRequiredView(source, R.id.item_messzan_time, "field 'itemMesszanTime'");
    target.itemMesszanTime = finder.castView(view, R.id.item_messzan_time, "field 'itemMesszanTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_pingorzan, "field 'tvPingorzan'");
    target.tvPingorzan = finder.castView(view, R.id.tv_pingorzan, "field 'tvPingorzan'");
  }

  /**
   * Leaves the holder with no view references, so it must be bound again before its fields are
   * read.
   */
  @Override public void unbind(T target) {
    target.itemMesszanIv = null;
    target.itemMesszanName = null;
    target.itemMesszanContent = null;
    target.itemMesszanTime = null;
    target.tvPingorzan = null;
  }
}
