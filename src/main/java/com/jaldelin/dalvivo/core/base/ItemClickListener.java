package com.jaldelin.dalvivo.core.base;

import android.view.View;

/**
 * Click and long click on a RecyclerView row. An adapter built on BaseRecycleAdapter takes its
 * Context as this listener when the Context implements it.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
