/*
 * Base class for the app's RecyclerView adapters. Subclasses supply the view holders. These
 * methods pass through to BaseRecycleViewAdapter: setItems calls setList, getItems returns
 * getOriginList's result, getItemListener returns getListener's result and getInflater returns
 * getLayoutInflater's result.
 */
package com.jaldelin.dalvivo.core.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.dalvivo.framework.android.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * The RecyclerView adapter of the app's screens: BaseRecycleViewAdapter under the names its
 * callers use.
 */
public abstract class SingleTypeRecyclerAdapter<T> extends BaseRecycleViewAdapter<T> {

    public SingleTypeRecyclerAdapter(Context context) {
        super(context);
    }

    public LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public ItemClickListener getItemListener() {
        return getListener();
    }

    public void setItems(List<T> items) {
        setList(items);
    }

    public List<T> getItems() {
        return getOriginList();
    }
}
