package com.jaldelin.dalvivo.ui.adapter;

import android.support.v4.util.n;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.jaldelin.dalvivo.util.GenericViewHolder;

/**
 * Lays out headers, then inner items, then footers. With 2 headers, 5 inner items and 1 footer,
 * positions 0-1 are headers, 2-6 map to inner 0-4, and 7 is the footer.
 */
public abstract class HeaderFooterWrapperAdapter extends RecyclerView.a_2<RecyclerView.v> {
    /**
     * Header and footer view types start at these bases. An inner view type equal to a registered
     * header or footer type would be sent down the header or footer branch when holders are
     * created.
     */
    private static final int HEADER_TYPE_BASE = 1000000;
    private n<n> headers = new n<>();

    private static final int FOOTER_TYPE_BASE = 2000000;
    private n<View> footers = new n<>();

    protected RecyclerView.a_2 innerAdapter;

    public HeaderFooterWrapperAdapter(RecyclerView.a_2 adapter) {
        this.innerAdapter = adapter;
    }

    public int getHeaderCount() {
        return headers.b();
    }

    public int getFooterCount() {
        return footers.b();
    }

    private int getInnerItemCount() {
        if (innerAdapter != null) {
            return innerAdapter.a();
        }
        return 0;
    }

    public boolean isHeader(int position) {
        return getHeaderCount() > position;
    }

    public boolean isFooter(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public void addHeader(int layoutResID, Object headerData) {
        n<Object> m = new n<>();
        m.b(layoutResID, headerData);
        // The view type is the base plus the header count before adding, e.g. the third header
        // gets 1000002. Numbering restarts at the base after clearHeaders.
        headers.b(HEADER_TYPE_BASE + headers.b(), m);
    }

    /**
     * Replaces the data of every header whose layout matches layoutResID. A new header is appended
     * only when none matches.
     */
    public void addHeaderData(int layoutResID, Object headerData) {
        boolean hasAdd = false;
        for (int i = 0; i < headers.b(); i++) {
            n item = headers.f(i);
            int curLayoutID = item.e(0);
            if (layoutResID == curLayoutID){
                item.c(0, headerData);
                hasAdd = true;
            }
        }
        if (hasAdd == false){
            addHeader(layoutResID, headerData);
        }
    }

    /**
     * An index at or past the current header count appends the header at the end.
     */
    public void addHeaderAt(int postion, int layoutResID, Object headerData){
        if (headers.b() > postion){
            n<Object> m = new n<>();
            m.b(layoutResID, headerData);
            headers.c(postion, m);
        } else if (headers.b() == postion){
            addHeader(layoutResID, headerData);
        }  else {
            addHeader(layoutResID, headerData);
        }
    }

    public void addFooter(View footer) {
        footers.b(FOOTER_TYPE_BASE + footers.b(), footer);
    }

    public void clearHeaders(){
        headers.c();
    }

    public void clearFooters() {
        footers.c();
    }

    public void replaceFooter(View footer) {
        clearFooters();
        addFooter(footer);
    }

    // view type of the item at the given position
    @Override
    public int a(int position) {
        if (isHeader(position)) {
            return headers.e(position);
        } else if (isFooter(position)) {
            // The footer branch passes the position minus the header and inner counts, e.g. 7 - 2
            // - 5 = 0.
            return footers.e(position - getHeaderCount() - getInnerItemCount());
        } else {
            return super.a(position - getHeaderCount());
        }
    }

    // creates the view holder for the given view type
    @Override
    public RecyclerView.v a(ViewGroup parent, int viewType) {
        if (headers.a(viewType) != null) {
            RecyclerView.v holder = GenericViewHolder.obtain(
                    parent.getContext(), null, parent,
                    headers.a(viewType).e(0), -1
            );
            return holder;
        } else if (footers.a(viewType) != null) {
            return new GenericViewHolder(parent.getContext(), footers.a(viewType));
        } else {
            return innerAdapter.a(parent, viewType);
        }
    }

    // binds the item at the given position
    @Override
    public void a(RecyclerView.v holder, int position) {
        if (isHeader(position)) {
            int layoutResId = headers.a(a(position)).e(0);
            bindItemView((GenericViewHolder) holder, position, layoutResId, headers.a(a(position)).a(layoutResId));
            return;
        } else if (isFooter(position)) {
            // Footer views are used exactly as added, so nothing is bound to them here.
            return;
        }
        // The inner adapter sees positions shifted back by the header count.
        innerAdapter.a(holder, position - getHeaderCount());
    }

    abstract protected void bindItemView(GenericViewHolder holder, int position, int layoutResId, Object headerData);

    // total item count
    @Override
    public int a() {
        return getInnerItemCount() + getHeaderCount() + getFooterCount();
    }

    // headers and footers take a whole row in a grid
    @Override
    public void a(RecyclerView recyclerView) {
        innerAdapter.a(recyclerView);
        RecyclerView.h lm = recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            // The previous lookup is kept so inner items keep their spans. Without one, each inner
            // item spans 1.
            final GridLayoutManager.b_2 originalLookup = glm.b();
            glm.a(new GridLayoutManager.b_2() {
                @Override
                public int a(int position) {
                    int viewType = HeaderFooterWrapperAdapter.this.a(position);
                    if (headers.a(viewType) != null) {
                        return glm.c();
                    } else if (footers.a(viewType) != null) {
                        return glm.c();
                    }
                    if (originalLookup != null) {
                        return originalLookup.a(position);
                    } else {
                        return 1;
                    }
                }
            });
            glm.a(glm.c());
        }
    }

    // headers and footers span all columns in a staggered grid
    @Override
    public void c(RecyclerView.v holder) {
        innerAdapter.c(holder);
        int position = holder.e();
        // Only StaggeredGridLayoutManager params are changed. Other layout params are left as they
        // are.
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.a.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.a(true);
            }
        }
    }
}
