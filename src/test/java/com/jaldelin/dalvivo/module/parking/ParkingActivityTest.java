/*
 * Exercises ParkingActivity's return-parking map. setUp waits for a location fix, opens the screen
 * with a ParkingBundleParams, and waits for nine markers. Each marker carries its ParkingEntity as
 * a serializable extra under "curMarker". The helpers read that extra to find a parking of a kind
 * and to compare markers with server parameters and the result intent. Tests cover marker
 * placement, the amount request and distance label after a tap, the immediate return of a fixed
 * point, and the confirm dialog before a parking lot is returned.
 */
package com.jaldelin.dalvivo.module.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.module.parking.activity.ParkingActivity;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.util.IntentKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;

/** The presenter's rules of the return-parking map, started as the in-use screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class ParkingActivityTest {
    private StandInServer server;
    /**
     * Rebuilt in setUp for each test, together with its map.
     */
    private ParkingActivity activity;
    private BaiduMap map;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Host.device();
        Host.idleUntil(() -> LocationManager2.getInstance().isLocated());
        ParkingBundleParams params = new ParkingBundleParams();
        // The centre handed to the screen; its latitude shows up as the lat parameter of the list
        // request.
        params.setCenterLatLng(new LatLng(30.5728, 104.0668));
        params.setCarId("car-1");
        params.setType("UsingCarNewActivity");
        params.setChangeText("changeText");
        params.setOrderId("order-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingActivity.class).putExtra("bundle", params);
        activity = Robolectric.buildActivity(ParkingActivity.class, intent).setup().get();
        map = activity.getBaiduMap();
        Host.idleUntil(() -> map.getOverlays().size() == 9);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static ParkingEntity parkingOf(Overlay marker) {
        // Reads the ParkingEntity stored in the marker's extra Bundle under "curMarker"; the cast
        // fails if another type is stored there.
        return (ParkingEntity) marker.getExtraInfo().getSerializable("curMarker");
    }

    /** The marker of the nearest parking of a kind (0 fixed point, 1 parking lot). */
    private Marker nearest(int kind) {
        // Returns the first match in overlay order, which the tests treat as the nearest.
        for (Overlay overlay : map.getOverlays()) {
            if (parkingOf(overlay).parkingKind == kind) return (Marker) overlay;
        }
        // A kind missing from the server data becomes a test failure rather than a null.
        throw new AssertionError("no parking of kind " + kind);
    }

    @Test
    public void aMarkerStandsAtEachParkingAroundTheGivenCentre() {
        StandInServer.Call list = server.last("/car/returnParkingNewList.json");
        assertEquals("30.5728", list.params.get("lat"));
        assertEquals("order-1", list.params.get("orderId"));
        for (Overlay overlay : map.getOverlays()) {
            // Each marker's position must equal its entity's parkingLat and parkingLon to within
            // 1e-9.
            assertEquals(parkingOf(overlay).parkingLat, ((Marker) overlay).getPosition().latitude, 1e-9);
            assertEquals(parkingOf(overlay).parkingLon, ((Marker) overlay).getPosition().longitude, 1e-9);
        }
    }

    @Test
    public void aTappedParkingShowsItsDistanceAndConfirmReturnsItAtOnce() throws Exception {
        Marker marker = nearest(0);
        ParkingEntity parking = parkingOf(marker);
        assertTrue(map.clickMarker(marker));
        // A tap requests the return amount for that parking and for the car id from the bundle.
        Host.idleUntil(() -> server.last("/car/calReturnCarAmount.json") != null);
        assertEquals(parking.parkingId, server.last("/car/calReturnCarAmount.json").params.get("parkingId"));
        assertEquals("car-1", server.last("/car/calReturnCarAmount.json").params.get("carId"));
        assertEquals(parking.parkingName, ((TextView) activity.findViewById(R.id.search_parking_name)).getText().toString());
        // The distance label is looked up under the map view and appears later, so the test polls
        // for it.
        Host.idleUntil(() -> activity.getMapView().findViewById(R.id.distance_text) != null);
        String distance = ((TextView) activity.getMapView().findViewById(R.id.distance_text)).getText().toString();
        // The label must begin with the distancePrefix string and end in metres.
        assertTrue(distance.startsWith(activity.getString(R.string.distancePrefix)) && distance.endsWith("m"));

        // For a fixed point (kind 0) this row finishes the screen at once, with RESULT_OK and the
        // chosen ParkingEntity as a parcelable under IntentKeys.EXTRA_DATA.
        activity.findViewById(R.id.rl_choose_back_parking).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(parking.parkingId, ((ParkingEntity) shadowOf(activity).getResultIntent().getParcelableExtra(IntentKeys.EXTRA_DATA)).parkingId);
    }

    @Test
    public void aParkingLotWithAHintIsReturnedOnlyAfterTheConfirmDialog() {
        Marker marker = nearest(1);
        map.clickMarker(marker);
        // For kind 1 the rl_viro_back_parking row only shows a MaterialDialog; the screen stays
        // open until the positive button is pressed.
        activity.findViewById(R.id.rl_viro_back_parking).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The positive action returns the tapped lot as the result.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(parkingOf(marker).parkingId, ((ParkingEntity) shadowOf(activity).getResultIntent().getParcelableExtra(IntentKeys.EXTRA_DATA)).parkingId);
    }
}
