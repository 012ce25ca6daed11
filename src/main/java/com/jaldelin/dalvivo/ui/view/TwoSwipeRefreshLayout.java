package com.jaldelin.dalvivo.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pull-to-refresh layout over two views, the list and the empty-state view: one of them shows
 * at a time, and a pull starts a refresh only when the one that shows is scrolled to its top.
 */
public class TwoSwipeRefreshLayout extends SwipeRefreshLayout {
    private LoadMoreListView listView;
    private NestedScrollView emptyView;

    public TwoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public TwoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindScrollViews(LoadMoreListView listView, NestedScrollView emptyView) {
        this.listView = listView;
        this.emptyView = emptyView;
    }

    /**
     * A refresh or a next page is on its way.
     */
    public boolean isLoading() {
        return isRefreshing();
    }

    public void onDataLoaded() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void onDataEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public boolean canChildScrollUp() {
        if (listView == null) {
            return super.canChildScrollUp();
        }
        View shown = emptyView.getVisibility() == View.VISIBLE ? emptyView : listView;
        return shown.canScrollVertically(-1);
    }
}
