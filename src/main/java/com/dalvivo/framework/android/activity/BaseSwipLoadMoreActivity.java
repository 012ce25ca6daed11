/*
 * Base for list screens that pair a TwoSwipeRefreshLayout with a LoadMoreListView.
 * initSwipLoadMoreView points both views' listeners at this activity, so a pull reaches onRefresh
 * and reaching the list end reaches autoLoadMore, which runs the subclass's loadMoreData. When a
 * page of results arrives, one of the handleLoadMore overloads replaces or extends the
 * BaseMyAdapter rows and turns further paging on or off, and closeSwipRefreshAnim clears the
 * spinner after a short delay. The layout's refreshing flag is the shared state that keeps a new
 * load-more from starting while another request is still showing the spinner.
 */
package com.dalvivo.framework.android.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dalvivo.framework.android.adapter.BaseMyAdapter;
import com.dalvivo.framework.android.util.LogUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.AdapterListProvider;
import com.jaldelin.dalvivo.core.response.BasePageInfoBean;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.OnLoadMoreListener;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.List;

/**
 * 主页Activity基类，需要刷新和加载更多的
 */
public abstract class BaseSwipLoadMoreActivity extends BaseTitleActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Set only by initSwipLoadMoreView; most methods below use it without a null check, so that
     * method must run before them.
     */
    private TwoSwipeRefreshLayout mSwipeRefreshLayout;

    private LoadMoreListView mListView;

    /**
     * 不需要加载更多的时候去掉这个方法
     * 需要刷新的时候将布局中加入这个控件
     */
    protected void initSwipLoadMoreView(LoadMoreListView mListView, TwoSwipeRefreshLayout mSwipeRefreshLayout,
                                        NestedScrollView scrollView) {
        this.mListView = mListView;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        // The list's load-more trigger now calls autoLoadMore, and the pull gesture below calls
        // onRefresh, both on this activity.
        this.mListView.setLoadMoreListener(this);
        this.mSwipeRefreshLayout.bindScrollViews(mListView, scrollView);
        this.mSwipeRefreshLayout.setColorSchemeResources(R.color.a);
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 显示刷新动画并刷新数据
     */
    protected void refreshDataAnim() {
        if (mSwipeRefreshLayout != null) {
            // Posting runs both steps later on the view's message queue rather than at once, after
            // any pending work already queued on it.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void autoLoadMore() {
        // Skips the request while the spinner is showing; in this class only closeSwipRefreshAnim
        // clears that flag, so a subclass that never calls it gets no further pages.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadMoreData();
        }
    }

    /**
     * 更新列表，首页数据和加载更多使用
     *
     * @param totalPage   总的页码数
     * @param nowPage     当前页
     * @param adapterList 当前页的数据
     */
    protected void handleLoadMore(int totalPage, int nowPage, List<?> adapterList) {
        // Paging stops once the current page reaches the total; e.g. totalPage 3 and nowPage 3
        // (or an empty result, totalPage 0) turns load more off. Page 1 replaces the list or shows the empty view. Later pages only
        // append, and an empty later page changes nothing.
        mListView.setCanLoadMore(nowPage < totalPage);
        // The list must hold a BaseMyAdapter; any other adapter type fails this cast.
        BaseMyAdapter adapter = (BaseMyAdapter) mListView.getAdapter();
        if (nowPage == 1) {
            if (!ValidateUtils.isEmpty(adapterList)) {
                adapter.setList(adapterList);
                adapter.notifyDataSetChanged();
                mSwipeRefreshLayout.onDataLoaded();
            } else {
                mSwipeRefreshLayout.onDataEmpty();
            }
        } else if (!ValidateUtils.isEmpty(adapterList)) {//这个地方不要弹出没有更多的东西啊
            adapter.addList(adapterList);
            adapter.notifyDataSetChanged();
        }
    }

    protected void handleLoadMore(BasePageInfoBean basePageInfoBean) {
        if (basePageInfoBean != null) {
            // Only beans that also implement AdapterListProvider carry their own rows; others are
            // logged and skipped, and a null bean is skipped silently.
            if (basePageInfoBean instanceof AdapterListProvider) {
                handleLoadMore(basePageInfoBean.getPages(), basePageInfoBean.getPageNum(),
                        ((AdapterListProvider) basePageInfoBean).getAdapterList());
            } else {
                LogUtil.e(BaseSwipLoadMoreActivity.class, "not get data to update adapter");
            }
        }
    }

    /**
     * Takes the page numbers from the bean and the rows from the caller, for beans that do not
     * implement AdapterListProvider; a null bean does nothing.
     */
    protected void handleLoadMore(BasePageInfoBean basePageInfoBean, List<?> adapterList) {
        if (basePageInfoBean != null) {
            handleLoadMore(basePageInfoBean.getPages(), basePageInfoBean.getPageNum(), adapterList);
        }
    }

    /**
     * 关闭刷新动画
     */
    public void closeSwipRefreshAnim() {
        // Hiding waits a fixed 500 ms after this call, so a request that finishes quickly still
        // shows the spinner briefly, and the flag autoLoadMore checks stays set until then.
        final int miniDelay = 500;
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, miniDelay);
    }

    /**
     * 加载更多的方法,子类实现
     */
    protected abstract void loadMoreData();

}
