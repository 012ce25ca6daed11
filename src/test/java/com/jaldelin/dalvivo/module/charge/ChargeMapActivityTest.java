/*
 * Drives ChargeMapActivity on the Baidu map SDK against the StandInServer. It checks the stub list
 * request, marker taps and the detail panel, reloads driven by a search, the empty-list toast and
 * the QR brand path. setUp waits for LocationManager2 to report a fix. Each test opens the screen
 * with one string extra and polls with Host.idleUntil, because the list loads asynchronously. The
 * loads helper reads the server's call log, so a test can tell a kept list from a reload.
 */
package com.jaldelin.dalvivo.module.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.appendplug.chargemap.search.ChargeMapSearchActivity;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomActivity;
import com.jaldelin.dalvivo.module.charge.activity.ChargeMapActivity;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.ui.activity.QRChargingBrandActivity;
import com.jaldelin.dalvivo.util.IntentKeys;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

/** The charging map as the in-use screen opens it, and the QR charging brand screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChargeMapActivityTest {
    /**
     * A fresh server per test from Host.server(), stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Host.device();
        // The lat parameter of the first stub request comes from the fix, so no screen is opened
        // before the fix exists.
        Host.idleUntil(() -> LocationManager2.getInstance().isLocated());
    }

    @After
    public void tearDown() {
        // ButterKnife takes clicks again only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Started as UsingCarActivityNew.toCharge starts it (the order id, no QR id). */
    private ChargeMapActivity open(String key, String value) {
        // The key chooses the flow: IntentKeys.EXTRA_DATA carries an order id, while
        // IntentKeys.CHARGE_QR_ID carries a charger QR id and changes what confirm opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeMapActivity.class).putExtra(key, value);
        return Robolectric.buildActivity(ChargeMapActivity.class, intent).setup().get();
    }

    private long loads() {
        // Counts every request to the stub list endpoint since the server started, including the
        // one made when the screen opens.
        return server.calls.stream().filter(c -> c.path.equals("/stub/stubGroupList.json")).count();
    }

    @Test
    public void stubsNearTheFixShowAsMarkersATapShowsItsPanelAndConfirmGoesHome() throws Exception {
        ChargeMapActivity activity = open(IntentKeys.EXTRA_DATA, "order-1");
        BaiduMap map = activity.getBaiduMap();
        // Waits for nine overlays before reading any; the lat assert then shows the list was
        // requested around the fix.
        Host.idleUntil(() -> map.getOverlays().size() == 9);
        assertEquals("30.5728", server.last("/stub/stubGroupList.json").params.get("lat"));

        // Overlay 0 is the marker tapped; its station name is then expected in the panel.
        Marker nearest = (Marker) map.getOverlays().get(0);
        assertTrue(map.clickMarker(nearest));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.charge_map_content).getVisibility());
        assertEquals("充电站305710406", ((TextView) activity.findViewById(R.id.charge_name)).getText().toString());

        activity.findViewById(R.id.charge_map_panorama_llyt).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The panorama click starts the zoom screen asynchronously; peek leaves the intent queued
        // for getNextStartedActivity.
        Host.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(ImageZoomActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.confirm).performClick();
        // Confirm starts home at once, with the home refresh action, and the map screen finishes
        // itself.
        Intent home = shadow.getNextStartedActivity();
        assertEquals(NormalHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("com.jaldelin.dalvivo.home_refresh_action", home.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShortMoveKeepsTheStubsAndASearchedPlaceFarOffReloadsAroundIt() throws Exception {
        ChargeMapActivity activity = open(IntentKeys.EXTRA_DATA, "order-1");
        BaiduMap map = activity.getBaiduMap();
        Host.idleUntil(() -> map.getOverlays().size() == 9);
        // A move of 30.5755 - 30.5728 = 0.0027 degrees of latitude from the fix must not reload:
        // the overlays stay at nine and the load count stays at one.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30.5755, 104.0668)).build()));
        // Running the looper lets the map's status change handling run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, map.getOverlays().size());
        assertEquals(1, loads());

        // the place the search stand-in answers is where the device last was
        Location far = new Location(LocationManager.GPS_PROVIDER);
        far.setLatitude(30.66);
        far.setLongitude(104.08);
        // The search screen answers with the last known GPS location, so setting it here decides
        // where the searched place lies.
        shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, far);
        activity.findViewById(R.id.charge_map_search).performClick();
        // The search screen is started for a result; its intent is used both to build the search
        // activity and to route the result back.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        ChargeMapSearchActivity searchActivity = Robolectric.buildActivity(ChargeMapSearchActivity.class, search.intent).setup().get();
        ((EditText) searchActivity.findViewById(R.id.search_et)).setText("春熙路");
        ListView list = searchActivity.findViewById(R.id.list);
        Host.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Robolectric does not pass results between activities on its own, so the search screen's
        // result is handed to the map screen by hand.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchActivity).getResultIntent());

        // The map recentres on the chosen place at once, before the reload completes.
        assertEquals(30.66, map.getMapStatus().target.latitude, 1e-9);
        // A move of 30.66 - 30.5728 = 0.0872 degrees reloads: there is a second request and again
        // nine markers.
        Host.idleUntil(() -> loads() == 2 && map.getOverlays().size() == 9);
        assertEquals("30.66", server.last("/stub/stubGroupList.json").params.get("lat"));
        // The first marker now sits 0.005 degrees north of the searched place, so the markers come
        // from the new list.
        assertEquals(30.665, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-9);
    }

    @Test
    public void noStubsShowsItsToast() throws Exception {
        // Replaces the stub list reply with an empty stubGroups model before the screen opens, so
        // the very first load returns nothing.
        server.on("/stub/stubGroupList.json", c -> StandInServer.model("stubGroups", List.of()));
        open(IntentKeys.EXTRA_DATA, "order-1");
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.charge_map_no_list), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAQrIdConfirmOpensTheBrandScreenWhichShowsTheChargersBrand() throws Exception {
        // With a QR id instead of an order id, confirm is clicked at once, without waiting for
        // markers.
        ChargeMapActivity activity = open(IntentKeys.CHARGE_QR_ID, "TELD-0001");
        activity.findViewById(R.id.confirm).performClick();
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRChargingBrandActivity.class.getName(), brand.getComponent().getClassName());
        QRChargingBrandActivity brandActivity = Robolectric.buildActivity(QRChargingBrandActivity.class, brand).setup().get();
        TextView name = brandActivity.findViewById(R.id.qr_charging_brand_name);
        // The brand name is filled from the chargingBrand request, so the test polls until the
        // text is non-empty.
        Host.idleUntil(() -> name.getText().length() > 0);
        assertEquals("TELD", name.getText().toString());
        // The QR id from the intent is forwarded as the chargeQrId parameter.
        assertEquals("TELD-0001", server.last("/stub/chargingBrand.json").params.get("chargeQrId"));
    }
}
