/*
 * Inflates a layout once and keeps that view, which MapOverlayActivity renders into cached marker
 * and info-window bitmaps.
 */
package com.dalvivo.framework.android.activity.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 地图覆盖物(标记图标、信息窗)的视图，构造时加载布局
 */
public class BaseOverlayHolder {
    private final View holderView;

    public BaseOverlayHolder(Context context, int layoutId) {
        // With no parent the view stays unattached.
        holderView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getHolderView() {
        return holderView;
    }
}
