/*
 * ListView adapter that inflates one fixed layout per row through CommonViewHolder and leaves only
 * binding to subclasses: getView fetches or creates the holder, then hands it and the row's item
 * to convert.
 */
package com.dalvivo.framework.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的适配器类
 */
public abstract class CommonMyAdapter<T> extends BaseMyAdapter<T> {
    private int layoutRes;

    public CommonMyAdapter(Context context,int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonHodler = getViewHodler(position, convertView, parent);
        convert(commonHodler, getItem(position));
        return commonHodler.getConvertView();
    }

    public CommonViewHolder getViewHodler(int position, View convertView, ViewGroup parent) {
        // A recycled convertView returns its existing holder, so layoutRes and position only take
        // effect when a new row is inflated.
        return CommonViewHolder.getViewHolder(getContext(), convertView, parent, layoutRes, position);
    }

    public abstract void convert(CommonViewHolder commonViewHolder, T item);
}
