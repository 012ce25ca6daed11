/*
 * Wraps an inner RecyclerView adapter, adding header rows before its items and footer views after
 * them. Positions fall into three ranges: headers from 0 to headerCount, then inner items shifted
 * by headerCount, then footers. A header is stored as a layout id plus data, inflated through
 * GenericViewHolder and filled by the subclass in bindItemView; a footer is a ready-made View.
 * Header and footer view types are 1000000 or 2000000 plus an index, and grid and staggered
 * layouts are made to give them a full row.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.jaldelin.dalvivo.util.GenericViewHolder;

public abstract class HeaderFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE_BASE = 1000000;
    /**
     * Maps a view type (HEADER_TYPE_BASE + index) to a one-entry map from layout id to header
     * data.
     */
    private SparseArrayCompat<SparseArrayCompat> headers = new SparseArrayCompat<>();

    private static final int FOOTER_TYPE_BASE = 2000000;
    /**
     * Maps a view type (FOOTER_TYPE_BASE + index) straight to the footer View.
     */
    private SparseArrayCompat<View> footers = new SparseArrayCompat<>();

    protected RecyclerView.Adapter innerAdapter;

    public HeaderFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    private int getInnerItemCount() {
        if (innerAdapter != null) {
            return innerAdapter.getItemCount();
        }
        return 0;
    }

    public boolean isHeader(int position) {
        // With 2 headers, positions 0 and 1 are headers.
        return getHeaderCount() > position;
    }

    public boolean isFooter(int position) {
        // With 2 headers and 5 inner items, positions 7 and up are footers.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public void addHeader(int layoutResID, Object headerData) {
        SparseArrayCompat<Object> m = new SparseArrayCompat<>();
        m.put(layoutResID, headerData);
        // The key is base plus current size, e.g. the third header gets 1000002. Headers are only
        // appended, replaced in place or cleared, so keys stay in insertion order and
        // keyAt(position) in getItemViewType matches header order.
        headers.put(HEADER_TYPE_BASE + headers.size(), m);
    }

    public void addHeaderData(int layoutResID, Object headerData) {
        boolean hasAdd = false;
        // Replaces the data of every header that uses this layout id, and appends a new header
        // only when none matched.
        for (int i = 0; i < headers.size(); i++) {
            SparseArrayCompat item = headers.valueAt(i);
            int curLayoutID = item.keyAt(0);
            if (layoutResID == curLayoutID){
                item.setValueAt(0, headerData);
                hasAdd = true;
            }
        }
        if (hasAdd == false){
            addHeader(layoutResID, headerData);
        }
    }

    public void addHeaderAt(int postion, int layoutResID, Object headerData){
        // An index in range replaces that header's layout and data while keeping its view type;
        // any index at or past the end appends.
        if (headers.size() > postion){
            SparseArrayCompat<Object> m = new SparseArrayCompat<>();
            m.put(layoutResID, headerData);
            headers.setValueAt(postion, m);
        } else if (headers.size() == postion){
            addHeader(layoutResID, headerData);
        }  else {
            addHeader(layoutResID, headerData);
        }
    }

    public void addFooter(View footer) {
        // The footer's key is FOOTER_TYPE_BASE plus its index, e.g. the first footer is 2000000.
        footers.put(FOOTER_TYPE_BASE + footers.size(), footer);
    }

    public void clearHeaders(){
        headers.clear();
    }

    public void clearFooters() {
        footers.clear();
    }

    /**
     * Leaves exactly one footer, keyed FOOTER_TYPE_BASE.
     */
    public void replaceFooter(View footer) {
        clearFooters();
        addFooter(footer);
    }

    // view type of the item at the given position
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // A footer index is the position minus the header and inner counts; an inner item's
            // type comes from the inner adapter with the header offset removed.
            return headers.keyAt(position);
        } else if (isFooter(position)) {
            return footers.keyAt(position - getHeaderCount() - getInnerItemCount());
        } else {
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    // creates the view holder for the given view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer types are recognised by lookup in their maps and anything else goes to
        // the inner adapter, so inner view types must differ from those keys.
        if (headers.get(viewType) != null) {
            RecyclerView.ViewHolder holder = GenericViewHolder.obtain(
                    parent.getContext(), null, parent,
                    headers.get(viewType).keyAt(0), -1
            );
            return holder;
        } else if (footers.get(viewType) != null) {
            return new GenericViewHolder(parent.getContext(), footers.get(viewType));
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    // binds the item at the given position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // The header's layout id and data are found by its view type and passed to the
            // subclass; footers need no binding because their Views are prebuilt.
            int layoutResId = headers.get(getItemViewType(position)).keyAt(0);
            bindItemView((GenericViewHolder) holder, position, layoutResId, headers.get(getItemViewType(position)).get(layoutResId));
            return;
        } else if (isFooter(position)) {
            return;
        }
        // With 2 headers, position 3 binds inner item 1.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    abstract protected void bindItemView(GenericViewHolder holder, int position, int layoutResId, Object headerData);

    // total item count
    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderCount() + getFooterCount();
    }

    // headers and footers take a whole row in a grid
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            // The previous lookup is kept so inner items keep their own span sizes, while headers
            // and footers take the full span count.
            final GridLayoutManager.SpanSizeLookup originalLookup = glm.getSpanSizeLookup();
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = HeaderFooterWrapperAdapter.this.getItemViewType(position);
                    if (headers.get(viewType) != null) {
                        return glm.getSpanCount();
                    } else if (footers.get(viewType) != null) {
                        return glm.getSpanCount();
                    }
                    if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    } else {
                        return 1;
                    }
                }
            });
            glm.setSpanCount(glm.getSpanCount());
        }
    }

    // headers and footers span all columns in a staggered grid
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Full span is set only when the item's params are StaggeredGridLayoutManager params;
        // other layouts are left as they are.
        int position = holder.getLayoutPosition();
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
}
