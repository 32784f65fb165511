// Stand-in for LRecyclerView's OnRefreshListener (no registry serves it): called when a pull or
// LRecyclerView.forceToRefresh() starts a refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
