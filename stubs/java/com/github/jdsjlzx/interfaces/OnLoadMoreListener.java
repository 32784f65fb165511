// Stand-in for LRecyclerView's OnLoadMoreListener (no registry serves it): called when the last
// row scrolls into view while load-more is enabled and nothing is loading.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
