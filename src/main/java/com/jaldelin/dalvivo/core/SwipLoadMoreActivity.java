/*
 * Abstract activity for a paged list that refreshes on pull-down and loads the next page when the
 * list reaches its end. bindViews must run first: it stores the list and refresh layout and
 * registers this activity as both the load-more and refresh listener. A subclass implements
 * requestData and, when a page arrives, calls updateAdapterFromBean or updateAdapterWithList,
 * which both feed updateAdapter to replace the list on page 1 or append on later pages.
 * closeSwipRefreshAnim then stops the spinner.
 */
package com.jaldelin.dalvivo.core;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.AdapterListProvider;
import com.jaldelin.dalvivo.core.base.SimpleListAdapter;
import com.jaldelin.dalvivo.core.response.BasePageInfoBean;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.OnLoadMoreListener;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;
import com.jaldelin.dalvivo.util.AppLog;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.List;

/**
 * 下拉刷新
 * 上拉加载
 */
public abstract class SwipLoadMoreActivity extends BaseRequestActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Both views stay null until bindViews runs; autoLoadMore, updateAdapter and
     * closeSwipRefreshAnim use them without a null check.
     */
    private LoadMoreListView listView;
    private TwoSwipeRefreshLayout swipeRefreshLayout;

    /**
     * 填写绑定view
     *
     * @param listView
     * @param swipeRefreshLayout
     * @param scrollView
     */
    protected void bindViews(LoadMoreListView listView, TwoSwipeRefreshLayout swipeRefreshLayout, NestedScrollView scrollView) {
        this.listView = listView;
        this.swipeRefreshLayout = swipeRefreshLayout;

        listView.setLoadMoreListener(this);

        // The field is reassigned from the view with id swiprefresh, so that view, not the
        // swipeRefreshLayout argument, is the one configured here and used by the other methods.
        this.swipeRefreshLayout = findViewById(R.id.swiprefresh);
        this.swipeRefreshLayout.bindScrollViews(listView, scrollView);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.a);
        this.swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 显示刷新动画并刷新数据
     *
     */
    protected void autoRefresh() {
        if (swipeRefreshLayout != null) {
            // post queues the work on the view's message queue, so the spinner is switched on and
            // onRefresh runs after the current layout pass rather than during onCreate.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void autoLoadMore() {
        if (swipeRefreshLayout.isLoading()) { //正在刷新的时候直接返回
            return;
        }
        // The spinner is shown before requestData so the user sees progress while the next page is
        // fetched.
        swipeRefreshLayout.setRefreshing(true);
        requestData();
    }

    abstract protected void requestData();

    /**
     * 更新adapter数据
     *
     * @param pages   总页数
     * @param pageNum 当前页
     * @param items   新加载的数据
     */
    protected void updateAdapter(int pages, int pageNum, List<?> items) {
        // More pages can load while the current page is before the total. For example, pages 3
        // and pageNum 3 stops loading, as does an empty result (pages 0); pages 3 and pageNum 2
        // allows it.
        listView.setCanLoadMore(pageNum < pages);
        // The adapter set on the list must be a SimpleListAdapter, or this cast throws
        // ClassCastException.
        SimpleListAdapter adapter = ((SimpleListAdapter) listView.getAdapter());
        if (pageNum == 1) {//如果是第一页
            if (!ValidateUtils.isEmpty(items)) {//如果数据不为空
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.onDataLoaded();
            } else {//如果数据为空
                // Only the layout is told the first page is empty; the adapter's items are left as
                // they are.
                swipeRefreshLayout.onDataEmpty();
            }
        } else {//第一页之后的数据
            // An empty later page adds nothing, and setCanLoadMore above has already decided
            // whether more pages follow.
            if (!ValidateUtils.isEmpty(items)) {//如果有更多数据
                adapter.addItems(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 如果bean的和adapter的Item一样时使用这种方法
     *
     * @param response
     */
    protected void updateAdapterFromBean(BasePageInfoBean response) {
        if (response == null) {
            return;
        }
        // The bean supplies its own item list only when it implements AdapterListProvider; any
        // other bean just logs and leaves the list unchanged.
        if (response instanceof AdapterListProvider) {
            updateAdapter(response.getPages(), response.getPageNum(), ((AdapterListProvider) response).getAdapterList());
        } else {
            AppLog.logTrace(SwipLoadMoreActivity.class, "not get data to update adapter");
        }
    }

    /**
     * 如果字段都写在Data中那么
     *
     * @param response
     * @param list
     */
    protected void updateAdapterWithList(BasePageInfoBean response, List<?> list) {
        if (response == null) {
            return;
        }
        // Paging numbers come from the bean while the items come from the caller, for responses
        // whose items are not exposed through AdapterListProvider.
        updateAdapter(response.getPages(), response.getPageNum(), list);
    }


    /**
     * 设置swipRefresh状态
     */
    public void closeSwipRefreshAnim() {
        // Turning the spinner off 500 ms later keeps it visible briefly even when data returns at
        // once.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
    }
}
