package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.IntentKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TestModifyHostActivityTest {

    @Test
    public void theTypedHostGetsHomesNextRequest() throws Exception {
        StandInServer server = Host.server();
        // Cleared so that a host left in the static field by an earlier test cannot be the one
        // that serves the request.
        IntentKeys.host = null;
        TestModifyHostActivity screen = Robolectric.buildActivity(TestModifyHostActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.modify_host_et)).setText(server.url().replace("http://", ""));
        screen.findViewById(R.id.start_btn).performClick();

        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalHomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(NormalHomeActivity.class, home).setup();
        Host.idleUntil(() -> server.last("/app/update.json") != null);
        server.stop();
    }
}
