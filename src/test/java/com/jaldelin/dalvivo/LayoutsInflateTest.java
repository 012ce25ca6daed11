/*
 * Inflates every layout listed in R.layout with the app theme and fails with a list of each one
 * that threw. Each layout is attached to a new FrameLayout so that its root layout params resolve
 * as they would under a real parent. All failures are gathered before the single assertion, so one
 * run reports them all.
 */
package com.jaldelin.dalvivo;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout inflates with the app's theme: a layout that fails breaks its screen. */
@RunWith(RobolectricTestRunner.class)
// The plain Application: inflating needs none of the app's start-up.
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Theme attributes used in layouts only resolve through a themed context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                // Walks down to the innermost cause, which names the actual reason, such as a
                // class or attribute that cannot be found.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failed.size() + " failed: " + failed, failed.isEmpty());
    }
}
