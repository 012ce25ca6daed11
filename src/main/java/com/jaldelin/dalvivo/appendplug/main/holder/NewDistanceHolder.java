/*
 * Inflates the distance layout and keeps its TextView, so callers can set the distance text
 * without looking it up again.
 */
package com.jaldelin.dalvivo.appendplug.main.holder;

import android.content.Context;
import android.widget.TextView;

import com.dalvivo.framework.android.activity.holder.BaseOverlayHolder;
import com.jaldelin.dalvivo.R;

/**
 * The info window that shows a distance over a marker.
 */
public class NewDistanceHolder extends BaseOverlayHolder {
    private final TextView distanceText;

    public NewDistanceHolder(Context context) {
        super(context, R.layout.map_distance_holder);
        // Looked up once; findViewById yields null if the layout has no view with this id.
        distanceText = getHolderView().findViewById(R.id.distance_text);
    }

    public TextView getDistanceText() {
        return distanceText;
    }
}
