/*
 * Base for ViewPager adapters that keep page data in one list and treat each page's object as its
 * View. instantiateItem is left to subclasses; destroyItem removes the object from the container
 * and isViewFromObject compares by equals, so instantiateItem must return the very View it added.
 * setPrimaryItem records the shown page and its position for getCurrentView and getCurPosition.
 */
package com.dalvivo.framework.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager 的基类
 */
public abstract class BaseViewPageAdapter<T> extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Stays 0, and mCurrentView stays null, until the pager first calls setPrimaryItem.
     */
    private int curPosition;//当前的位置
    private List<T> originList = new ArrayList<>();
    /**
     * 当前的view
     */
    private View mCurrentView;

    public BaseViewPageAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(this.mContext);
        if (ValidateUtils.isEmpty(list)) {
            this.originList = new ArrayList<>();
        } else {
            originList = list;
        }
    }
    public BaseViewPageAdapter(Context mContext) {
        this(mContext,null);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast assumes the page object is a View, the same assumption destroyItem makes.
        mCurrentView = (View) object;
        this.curPosition = position;
    }

    /**
     * 得到当前的view
     *
     * @return view
     */
    public View getCurrentView() {
        return mCurrentView;
    }

    /**
     * 当前的位置
     *
     * @return position
     */
    public int getCurPosition() {
        return curPosition;
    }

    /**
     * 设置数据源
     *
     * @param datas 数据源
     */

    public void setList(List<T> datas) {
        // As in BaseMyAdapter, the check always passes and null becomes an empty list; the pager
        // sees the change only after notifyDataSetChanged.
        if (originList != null)
            originList = datas == null ? new ArrayList<T>() : datas;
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

    public void clearList() {
        originList.clear();
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty or cleared list shows no pages.
        return originList.size();
    }

    public T getItem(int position) {
        return originList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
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
