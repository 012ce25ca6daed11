/*
 * Fits BaseViewPageAdapter to pages that share one layout: instantiateItem inflates the layout for
 * each page, passes it with that page's item to bindItem, and attaches it to the pager.
 */
package com.jaldelin.dalvivo.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivo.framework.android.adapter.BaseViewPageAdapter;

import java.util.List;

/**
 * A pager whose pages all use one layout; subclasses fill each page in bindItem.
 */
public abstract class CommonViewPageAdapter extends BaseViewPageAdapter<Object> {
    private int layoutRes;

    public CommonViewPageAdapter(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    public void setItems(List items) {
        setList(items);
    }

    public int getCurrentPosition() {
        return getCurPosition();
    }

    public int getItemCount() {
        return getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the page comes back unattached and is bound first. It is then
        // added to the container by hand, and the same view is returned as the page's key.
        View itemView = getLayoutInflater().inflate(layoutRes, container, false);
        bindItem(itemView, getItem(position));
        container.addView(itemView);
        return itemView;
    }

    public abstract void bindItem(View itemView, Object obj);
}
