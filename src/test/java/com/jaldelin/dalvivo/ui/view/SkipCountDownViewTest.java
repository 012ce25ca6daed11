package com.jaldelin.dalvivo.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkipCountDownViewTest {

    @Test
    public void showsSecondsLeftThenCallsItsListener() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        final boolean[] finished = {false};
        SkipCountDownView timer = new SkipCountDownView(3000, 1000, text);
        timer.setOnFinishListener(() -> finished[0] = true);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2s", text.getText().toString());
        assertFalse(finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(finished[0]);
    }
}
