package com.jaldelin.dalvivo.ui.view;

/**
 * Asked by LoadMoreListView for the next page.
 */
public interface OnLoadMoreListener {
    void autoLoadMore();
}
