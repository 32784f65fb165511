/*
 * Binds the eight views of a ranking row to the fields of ZuiMeiList2Adapter's holder, and clears
 * them again. bind finds each id under the source view and casts it to the declared field type.
 * unbind sets the same eight fields back to null.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.zz.zhbjz21.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZuiMeiList2Adapter$ZuiMeiList2ViewHolder$$ViewBinder<T extends ZuiMeiList2Adapter.ZuiMeiList2ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is absent from the row layout.
    view = finder.findRequiredView(source, R.id.item_zuimei_mingci, "field 'itemZuimeiMingci'");
    target.itemZuimeiMingci = finder.castView(view, R.id.item_zuimei_mingci, "field 'itemZuimeiMingci'");
    view = finder.findRequiredView(source, R.id.item_zuimei_xuhao, "field 'itemZuimeiXuhao'");
    target.itemZuimeiXuhao = finder.castView(view, R.id.item_zuimei_xuhao, "field 'itemZuimeiXuhao'");
    // castView returns the field's own type, so this view must be a CircleImageView in the layout.
    view = finder.findRequiredView(source, R.id.item_zuimei_touxiang, "field 'itemZuimeiTouxiang'");
    target.itemZuimeiTouxiang = finder.castView(view, R.id.item_zuimei_touxiang, "field 'itemZuimeiTouxiang'");
    view = finder.findRequiredView(source, R.id.item_zuimei_name, "field 'itemZuimeiName'");
    target.itemZuimeiName = finder.castView(view, R.id.item_zuimei_name, "field 'itemZuimeiName'");
    view = finder.findRequiredView(source, R.id.item_zuimei_piaoshu, "field 'itemZuimeiPiaoshu'");
    target.itemZuimeiPiaoshu = finder.castView(view, R.id.item_zuimei_piaoshu, "field 'itemZuimeiPiaoshu'");
    view = finder.findRequiredView(source, R.id.item_zuimei_toupiao, "field 'itemZuimeiToupiao'");
    target.itemZuimeiToupiao = finder.castView(view, R.id.item_zuimei_toupiao, "field 'itemZuimeiToupiao'");
    // The image that stands in for the rank text in the first three rows.
    view = finder.findRequiredView(source, R.id.item_jin, "field 'itemJin'");
    target.itemJin = finder.castView(view, R.id.item_jin, "field 'itemJin'");
    view = finder.findRequiredView(source, R.id.item_zuimeilist_rel, "field 'itemZuimeilistRel'");
    target.itemZuimeilistRel = finder.castView(view, R.id.item_zuimeilist_rel, "field 'itemZuimeilistRel'");
  }

  /**
   * The nulled fields no longer keep the row's views reachable from the holder.
   */
  @Override public void unbind(T target) {
    target.itemZuimeiMingci = null;
    target.itemZuimeiXuhao = null;
    target.itemZuimeiTouxiang = null;
    target.itemZuimeiName = null;
    target.itemZuimeiPiaoshu = null;
    target.itemZuimeiToupiao = null;
    target.itemJin = null;
    target.itemZuimeilistRel = null;
  }
}
