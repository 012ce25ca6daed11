/*
 * Implements getView for a SimpleListAdapter whose rows all share one layout: CommonViewHolder
 * supplies each row's holder, and bindViewHolder fills it with that row's item.
 */
package com.jaldelin.dalvivo.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivo.framework.android.adapter.CommonViewHolder;

/**
 * A SimpleListAdapter whose rows all use one layout; subclasses fill a row through its holder.
 */
public abstract class LayoutListAdapter<T> extends SimpleListAdapter<T> {
    private int layoutRes;

    public LayoutListAdapter(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getViewHolder(getContext(), convertView, parent, layoutRes, position);
        // bindViewHolder runs on every getView call for that position's item. The view returned is
        // the holder's, not necessarily convertView.
        bindViewHolder(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void bindViewHolder(CommonViewHolder holder, T item);
}
