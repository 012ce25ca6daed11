/*
 * Wraps, rather than extends, a BaseOverlayHolder inflated from the entrance marker layout, and
 * hands it out unchanged.
 */
package com.jaldelin.dalvivo.appendplug.main.holder;

import android.content.Context;

import com.dalvivo.framework.android.activity.holder.BaseOverlayHolder;
import com.jaldelin.dalvivo.R;

/**
 * The marker view of a parking's entrance.
 */
public class EntranceMarkerHolder {
    private final BaseOverlayHolder holder;

    public EntranceMarkerHolder(Context context) {
        // The view is inflated once, when this object is made.
        holder = new BaseOverlayHolder(context, R.layout.map_entrance_marker);
    }

    public BaseOverlayHolder getHolder() {
        return holder;
    }
}
