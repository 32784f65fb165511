// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (no registry serves it): the app only
// names it as a parameter type (listener/OnChannelDragListener), so a plain RecyclerView.ViewHolder.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
