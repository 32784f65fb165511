/*
 * Binds the four views of a notice row to the fields of SetMessAdapter's holder, and clears them
 * again. bind looks up each id under the source view and casts it to the field's type. unbind sets
 * the same four fields back to null.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

public class SetMessAdapter$SetMessViewHolder$$ViewBinder<T extends SetMessAdapter.SetMessViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing under the source, and castView fails if the view
    // has another type. Either error quotes the field description.
    view = finder.findRequiredView(source, R.id.item_messset_iv, "field 'itemMesssetIv'");
    target.itemMesssetIv = finder.castView(view, R.id.item_messset_iv, "field 'itemMesssetIv'");
    view = finder.findRequiredView(source, R.id.item_messset_title, "field 'itemMesssetTitle'");
    target.itemMesssetTitle = finder.castView(view, R.id.item_messset_title, "field 'itemMesssetTitle'");
    view = finder.findRequiredView(source, R.id.item_messset_content, "field 'itemMesssetContent'");
    target.itemMesssetContent = finder.castView(view, R.id.item_messset_content, "field 'itemMesssetContent'");
    view = finder.findRequiredView(source, R.id.item_setmess_lin, "field 'itemsetmesslin'");
    target.itemsetmesslin = finder.castView(view, R.id.item_setmess_lin, "field 'itemsetmesslin'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.itemMesssetIv = null;
    target.itemMesssetTitle = null;
    target.itemMesssetContent = null;
    target.itemsetmesslin = null;
  }
}
