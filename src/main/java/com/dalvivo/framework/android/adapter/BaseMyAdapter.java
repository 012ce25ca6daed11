/*
 * Base for ListView adapters that keep rows in one List and answer count and item lookups from it,
 * leaving getView to subclasses. setList replaces the list and addList appends to it; neither
 * notifies the view, so callers call notifyDataSetChanged afterwards, as BaseSwipLoadMoreActivity
 * does.
 */
package com.dalvivo.framework.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类，实现了BaseAdapter基本的方法,减少了代码量
 */
public abstract class BaseMyAdapter<T> extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<T> originList;

    public BaseMyAdapter(Context mContext) {
        this(mContext, null);
    }

    public BaseMyAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(this.mContext);
        // A null or empty list is swapped for a new ArrayList, while a non-empty one is kept by
        // reference, so later addList calls also change the caller's list.
        if (ValidateUtils.isEmpty(list)) {
            this.originList = new ArrayList<>();
        } else {
            originList = list;
        }
    }

    /**
     * 设置数据源
     *
     * @param datas 数据源
     */
    public void setList(List<T> datas) {
        // originList is never null after the constructor, so this check always passes and a null
        // argument becomes a new empty list.
        if (originList != null)
            originList = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * 向数据源中追加数据
     *
     * @param datas 数据
     */
    public void addList(List<T> datas) {
        // A null datas makes addAll throw NullPointerException.
        if (originList != null)
            originList.addAll(datas);
    }

    public void clearList() {
        originList.clear();
    }

    @Override
    public int getCount() {
        return originList.size();
    }

    @Override
    public T getItem(int position) {
        return originList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getOriginList() {
        return originList;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
}
