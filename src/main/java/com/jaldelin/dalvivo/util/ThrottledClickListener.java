/*
 * Ignores clicks that arrive within CLICK_INTERVAL_MS of the last accepted click on the same
 * listener instance. Subclasses handle accepted clicks in onThrottledClick.
 */
package com.jaldelin.dalvivo.util;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final int CLICK_INTERVAL_MS = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        long curTime = calendar.getTimeInMillis();
        // The comparison is strict. If a click is accepted at 5000 ms, clicks at 5900 or 6000 are
        // dropped and a click at 6001 passes.
        if (curTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = curTime;
            onThrottledClick(v);
        }
    }

    protected abstract void onThrottledClick(View view);
}
