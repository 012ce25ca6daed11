package com.jaldelin.dalvivo.appendplug.main.holder;

import android.content.Context;

/**
 * Hands out the distance info window of a map screen. The map shows one info window at a time,
 * so one holder is made and reused.
 */
public class DistanceHolderFactory {
    private final Context context;
    private NewDistanceHolder holder;

    public DistanceHolderFactory(Context context) {
        this.context = context;
    }

    public NewDistanceHolder getDistanceHolder() {
        if (holder == null) {
            holder = new NewDistanceHolder(context);
        }
        return holder;
    }
}
