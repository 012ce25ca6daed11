package com.jaldelin.dalvivo.appendplug.main.holder;

import android.content.Context;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.module.parking.holder.BaseParkingViewHolder;

/**
 * Hands out the marker view of a parking lot; one is made and reused, since each marker's icon is
 * drawn from it when the marker is added.
 */
public class ParkingHolderFactory {
    private final Context context;
    private BaseParkingViewHolder holder;

    public ParkingHolderFactory(Context context) {
        this.context = context;
    }

    public BaseParkingViewHolder getHolder() {
        if (holder == null) {
            holder = new BaseParkingViewHolder(context, R.layout.marker_parking);
        }
        return holder;
    }
}
