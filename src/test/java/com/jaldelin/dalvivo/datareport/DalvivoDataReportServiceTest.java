/*
 * Checks that the data report service, started by opening ImageZoomActivity, uploads the session
 * data stored in preferences exactly once and then empties that preference. The test builds the
 * service from the intent the zoom screen sent. It records a session by leaving the parking
 * screen, issues a second start command, and waits for the preference to clear before checking the
 * StandInServer's call log.
 */
package com.jaldelin.dalvivo.datareport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.dalvivo.framework.android.util.Constants;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomActivity;
import com.jaldelin.dalvivo.datareport.service.DalvivoDataReportService;
import com.jaldelin.dalvivo.module.parking.activity.ParkingActivity;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;

import com.jaldelin.dalvivo.util.PrefsHelper;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DalvivoDataReportServiceTest {

    @Test
    public void aStatisticsScreenStartsTheReportWhichSendsStoredSessionsOnlyAndClearsThem() throws Exception {
        StandInServer server = Host.server();
        Application app = RuntimeEnvironment.getApplication();
        // The zoom screen gets an empty image list under Constants.BUNDLE_DATA; its setup sends
        // the service intent that is read on the next line.
        Intent zoom = new Intent(app, ImageZoomActivity.class).putParcelableArrayListExtra(Constants.BUNDLE_DATA, new ArrayList<>());
        Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup();
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<DalvivoDataReportService> service =
                Robolectric.buildService(DalvivoDataReportService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        // leaving the parking screen is recorded
        ParkingBundleParams params = new ParkingBundleParams();
        params.setCenterLatLng(new LatLng(30.57, 104.06));
        params.setType("NormalHomeActivity");
        Intent parking = new Intent(app, ParkingActivity.class).putExtra("bundle", params);
        Robolectric.buildActivity(ParkingActivity.class, parking).setup().get().findViewById(R.id.back).performClick();
        // Read before the second start command, so the upload can be compared with exactly what
        // was stored.
        String stored = PrefsHelper.getString(app, PrefsHelper.PrefKey.DATA_REPORT_SESSION, "");
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Polling on the preference rather than the server log means the asserts run only after
        // the service has cleared the stored session.
        Host.idleUntil(() -> PrefsHelper.getString(app, PrefsHelper.PrefKey.DATA_REPORT_SESSION, "").isEmpty());
        // Exactly one call to the session endpoint across both start commands, so the first start
        // command did not post to it.
        assertEquals(1, server.calls.stream().filter(c -> c.path.equals("/app/sessionReport.json")).count());
        assertEquals(stored, server.last("/app/sessionReport.json").params.get("data"));
        server.stop();
    }
}
