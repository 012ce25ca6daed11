/*
 * Base for RecyclerView adapters that hold rows in one list plus an optional ItemClickListener
 * exposed through getListener. The list starts as an empty ArrayList and changes through setList,
 * addList, addItem, removeItem and clearList, none of which notify the RecyclerView, so callers
 * must call the notify methods themselves.
 */
package com.dalvivo.framework.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.jaldelin.dalvivo.core.base.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleview的adapter的基类
 */
public abstract class BaseRecycleAdapter<T, Q extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<Q> {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<T> originList = new ArrayList<>();
    private ItemClickListener mListener;

    public BaseRecycleAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(this.mContext);
        // A context that implements ItemClickListener becomes the default listener;
        // setListener replaces it.
        if (mContext instanceof ItemClickListener) {
            this.mListener = (ItemClickListener) mContext;
        }
    }

    public void setListener(ItemClickListener recycleClickListenerTwo) {
        this.mListener = recycleClickListenerTwo;
    }

    public ItemClickListener getListener() {
        return mListener;
    }

    /**
     * 设置数据源
     *
     * @param datas 数据源
     */
    public void setList(List<T> datas) {
        // Unlike BaseMyAdapter this keeps null as given; getItemCount then returns 0, getItem
        // returns null and addList skips, but clearList, removeItem and addItem throw
        // NullPointerException.
        originList = datas;
    }

    /**
     * 向数据源中追加数据
     *
     * @param datas 数据
     */
    public void addList(List<T> datas) {
        if (originList != null)
            originList.addAll(datas);
    }

    /**
     * 删除源数据
     */
    public void clearList() {
        originList.clear();
    }

    @Override
    public int getItemCount() {
        return originList != null ? originList.size() : 0;
    }

    /**
     * 得到单个的item
     */
    public T getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // IndexOutOfBoundsException.
        return originList != null ? originList.get(position) : null;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getOriginList() {
        return originList;
    }

    /**
     * 删除
     */
    public void removeItem(int position) {
        originList.remove(position);
    }

    /**
     * 添加
     */
    public void addItem(T item) {
        originList.add(item);
    }

    public void addItem(int i, T item) {
        originList.add(i, item);
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

}
