/*
 * Exposes the root of a BaseOverlayHolder marker layout as a Checkable.
 */
package com.jaldelin.dalvivo.appendplug.chargemap.holder;

import android.content.Context;
import android.widget.Checkable;

import com.dalvivo.framework.android.activity.holder.BaseOverlayHolder;

/**
 * 充电站标记的视图，根视图的选中状态表示充电站是否被选中
 */
public class ChargeOverlayHolder extends BaseOverlayHolder {

    public ChargeOverlayHolder(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * The cast fails with a ClassCastException unless the layout's root view implements Checkable.
     */
    public Checkable getCheckableView() {
        return (Checkable) getHolderView();
    }
}
