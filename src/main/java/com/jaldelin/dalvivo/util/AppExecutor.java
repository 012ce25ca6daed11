package com.jaldelin.dalvivo.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks later on the main thread (map drawing, location polling), so that a task can touch
 * the views and reschedule itself; remove drops a task that has not run yet.
 */
public class AppExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        HANDLER.removeCallbacks(task);
    }
}
