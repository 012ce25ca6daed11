package com.dalvivo.framework.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Fixes the holder type to plain RecyclerView.ViewHolder for adapters that need no custom holder
 * class.
 */
public abstract class BaseRecycleViewAdapter<T> extends BaseRecycleAdapter<T, RecyclerView.ViewHolder> {
    public BaseRecycleViewAdapter(Context mContext) {
        super(mContext);
    }

}
