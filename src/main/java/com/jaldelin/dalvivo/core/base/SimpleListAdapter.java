/*
 * Base class for the app's list adapters. Subclasses supply the item views. These methods pass
 * list handling and the inflater straight through to BaseMyAdapter under other names: setItems
 * calls setList, addItems calls addList, clearItems calls clearList and getInflater calls
 * getLayoutInflater.
 */
package com.jaldelin.dalvivo.core.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.dalvivo.framework.android.adapter.BaseMyAdapter;

import java.util.List;

/**
 * The list adapter of the app's screens: BaseMyAdapter under the names its callers use.
 */
public abstract class SimpleListAdapter<T> extends BaseMyAdapter<T> {

    public SimpleListAdapter(Context context) {
        super(context);
    }

    public SimpleListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public void setItems(List<T> items) {
        setList(items);
    }

    public void addItems(List<T> items) {
        addList(items);
    }

    public void clearItems() {
        clearList();
    }
}
