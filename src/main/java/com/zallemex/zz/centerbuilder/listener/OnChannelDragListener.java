/*
 * Callbacks for channel moves, plus a notice that a row, given by its view holder, starts
 * dragging.
 */
package com.zallemex.zz.centerbuilder.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener
{


    void onStarDrag(BaseViewHolder baseViewHolder);
}
