/*
 * Robolectric tests of NormalHomeActivity and the screens it opens, run against the StandInServer
 * from Host.server(). setUp waits until the app has a current location, because the parking
 * request and the place recommendations use that fix. home() builds the activity and waits for two
 * parking markers and a visible confirm button. Tests find map markers through the kind key in
 * each overlay's extra-info bundle, click them or feed activity results, and check the server's
 * recorded calls. next() scans the application's queue of started intents for a screen class, and
 * login() stores a token the way LoginActivity does.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.entity.CityEntity;
import com.jaldelin.dalvivo.entity.DalvivoPoiItem;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

/** The home map (NormalHomeActivity) and what it opens: city list, site recommendation, confirm page, resume order. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;
    /**
     * Started intents are read from the application's shadow, so a screen started by any activity
     * can be found.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Host.device();
        // The home screen must not open before a location fix exists, since its parking request
        // sends positionLat from it.
        Host.idleUntil(() -> DalviVoApp.getMyApplication().getCurLocation() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeShowsTheCitysParkingsAndATappedOneWithItsRouteAndDistance() throws Exception {
        NormalHomeActivity home = home();
        StandInServer.Call asked = server.last("/car/parkingNewListV2.json");
        // The request uses the chosen city code and the fix's latitude.
        assertEquals("028", asked.params.get("userPickCityCode"));
        assertEquals("30.5728", asked.params.get("positionLat"));
        assertEquals("成都市", text(home, R.id.main_city_name_tv));
        assertEquals("我要用车", text(home, R.id.confirm));

        // clickMarker goes through home's marker listener; parking 028-2 has no car, so confirm
        // turns into the reminder.
        home.mBaiduMap.clickMarker(marker(home, "028-2"));
        idle();
        assertEquals("成都市2号网点", text(home, R.id.parking_name));
        // The distance text comes from the ParkingEntity stored on that marker.
        assertEquals("距您" + parking(marker(home, "028-2")).distance + "米", text(home, R.id.distance_txt));
        assertEquals("有车提醒", text(home, R.id.confirm));
        assertEquals(2, parkingMarkers(home).size());
        // Every overlay that is not a Marker counts, and exactly one is expected: the walking
        // route.
        assertEquals("the walking route", 1, home.mBaiduMap.getOverlays().stream().filter(o -> !(o instanceof Marker)).count());
    }

    @Test
    public void zoomingOutShowsTheBusinessAreaWhoseTapZoomsBackToParkings() throws Exception {
        NormalHomeActivity home = home();
        // At zoom 11 the parkings give way to a single business-area marker and confirm is hidden;
        // zoom 5 shows two city markers; back at 11, tapping the area zooms to 15 and the two
        // parkings return.
        home.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11).build()));
        Host.idleUntil(() -> markers(home, Constants.PARKING_MAP_LIST_ENTITY_KEY).size() == 1
                && home.findViewById(R.id.confirm).getVisibility() == View.GONE);
        assertTrue(parkingMarkers(home).isEmpty());
        home.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(5).build()));
        Host.idleUntil(() -> markers(home, Constants.CITY_ENTITY_KEY).size() == 2);
        home.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11).build()));
        Host.idleUntil(() -> markers(home, Constants.PARKING_MAP_LIST_ENTITY_KEY).size() == 1);
        home.mBaiduMap.clickMarker((Marker) markers(home, Constants.PARKING_MAP_LIST_ENTITY_KEY).get(0));
        Host.idleUntil(() -> parkingMarkers(home).size() == 2);
        assertEquals(15f, home.mBaiduMap.getMapStatus().zoom, 0);
    }

    @Test
    public void useCarWithAParkingSelectedAsksForTheConfirmPageAndOpensIt() throws Exception {
        NormalHomeActivity home = home();
        // The check box makes the pick-up parking (028-1) the return parking too.
        home.findViewById(R.id.check_box_layout).performClick();
        assertEquals("成都市1号网点", text(home, R.id.to_parking_name_et));
        home.findViewById(R.id.confirm).performClick();
        // Confirm asks the server for the confirm page, then starts ConfirmOrderActivity with both
        // parking ids.
        Intent next = next(ConfirmOrderActivity.class);
        assertEquals("028-1", server.last("/order/confirmPage.json").params.get("parkingId"));
        assertEquals("028-1", next.getStringExtra("parkingId"));
        assertEquals("028-1", next.getStringExtra("returnParkingId"));
    }

    @Test
    public void useCarWithoutTheReturnOrPickUpParkingToastsWhatIsMissing() throws Exception {
        NormalHomeActivity home = home();
        // With no return parking chosen yet, confirm stops at the return check; then, with the
        // pick-up name cleared, it stops at the pick-up check.
        home.findViewById(R.id.confirm).performClick();
        assertEquals("请选择还车网点", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.check_box_layout).performClick();
        ((EditText) home.findViewById(R.id.take_parking_name_et)).setText("");
        home.findViewById(R.id.confirm).performClick();
        assertEquals("请选择取车网点", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/order/confirmPage.json"));
    }

    @Test
    public void aParkingWithNoCarOffersTheReminderWhichNeedsLogin() throws Exception {
        NormalHomeActivity home = home();
        home.mBaiduMap.clickMarker(marker(home, "028-2"));
        // Not logged in, so the reminder dialog's positive button opens LoginActivity; after
        // login() the same steps post remindUser for that parking.
        home.findViewById(R.id.confirm).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        next(LoginActivity.class);

        login();
        home.findViewById(R.id.confirm).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Host.idleUntil(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("028-2", server.last("/car/remindUser.json").params.get("parkingId"));
    }

    @Test
    public void theAdDialogOpensTheAdsPage() throws Exception {
        NormalHomeActivity home = home();
        // Waits for the ad dialog with its custom view; its image opens WebActivity with the
        // server's activity page.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().getCustomView() != null);
        dialog().getCustomView().findViewById(R.id.main_alert_dialog_iv).performClick();
        assertEquals(server.url() + "/pages/activity.html", next(WebActivity.class).getStringExtra("url"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_ad_btn).getVisibility());
    }

    @Test
    public void aBookedOrderIsOfferedForResumingOnTheWaitScreen() throws Exception {
        login();
        // The currentOrder handler is replaced so that home finds a booked order in state "01" and
        // offers to resume it.
        server.on("/order/currentOrder.json", c -> StandInServer.model("orderId", "o1", "state", "01"));
        home();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().getContentView() != null
                && "您有一张预订中订单,是否恢复?".equals(dialog().getContentView().getText().toString()));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("o1", next(StartUseCarHomeActivity.class).getStringExtra("orderid"));
    }

    @Test
    public void backAsksBeforeLeavingAndTheRefreshActionReloadsParkings() throws Exception {
        NormalHomeActivity home = home();
        // Back only shows the exit dialog; the screen keeps running.
        home.onBackPressed();
        assertTrue(dialog().getContentView().getText().toString().startsWith("是否退出"));
        assertFalse(home.isFinishing());
        // The count is taken before the refresh intent, so the wait checks for exactly one more
        // parking request.
        int asked = calls("/car/parkingNewListV2.json");
        home.onNewIntent(new Intent("com.jaldelin.dalvivo.home_refresh_action"));
        Host.idleUntil(() -> calls("/car/parkingNewListV2.json") == asked + 1);
    }

    @Test
    public void aPickedCityComesBackToHomeWhichLoadsItsParkings() throws Exception {
        NormalHomeActivity home = home();
        home.findViewById(R.id.main_city_name_layout).performClick();
        Intent pick = next(CityListActivity.class);
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        RecyclerView list = cities.findViewById(R.id.list);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measure and layout are needed so the RecyclerView creates its child rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("北京市", ((TextView) list.getChildAt(0).findViewById(R.id.city_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.content).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());

        // Home gets the picked city as the result of the intent it started.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        Host.idleUntil(() -> "010".equals(server.last("/car/parkingNewListV2.json").params.get("userPickCityCode")));
        Host.idleUntil(() -> marker(home, "010-1") != null);
        assertEquals("北京市", text(home, R.id.main_city_name_tv));
    }

    @Test
    public void thePickedCityIsTheOneTheReturnParkingSearchUses() throws Exception {
        NormalHomeActivity home = home();
        home.findViewById(R.id.main_city_name_layout).performClick();
        // Home gets a result holding only the city code 010. The search screen is given "028", yet
        // its result carries 010, so it follows the city picked on home.
        CityEntity beijing = new CityEntity();
        beijing.cityCode = "010";
        Intent picked = new Intent().putExtra("cityEntity", beijing);
        shadowOf(home).receiveResult(next(CityListActivity.class), Activity.RESULT_OK, picked);
        SearchReturnActivity search = Robolectric.buildActivity(SearchReturnActivity.class,
                new Intent().putExtra("cityCode", "028")).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("西站");
        ListView list = search.findViewById(R.id.list);
        Host.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("010", ((DalvivoPoiItem) list.getAdapter().getItem(0)).getCityCode());
    }

    @Test
    public void aRecommendedSiteSendsThePickedPlaceAndRemark() throws Exception {
        login();
        NormalHomeActivity home = home();
        home.findViewById(R.id.recommend_btn).performClick();
        RecommendSearchActivity recommend = Robolectric.buildActivity(RecommendSearchActivity.class,
                next(RecommendSearchActivity.class)).setup().get();
        ((EditText) recommend.findViewById(R.id.search_et)).setText("春熙路");
        // Confirm before picking a place fails with the empty-location toast; after picking item 0
        // and adding a remark, it posts recommendPoint with the place's coordinates.
        recommend.findViewById(R.id.confirm).performClick();
        assertEquals("推荐建点位置不能为空！", ShadowToast.getTextOfLatestToast());
        ListView list = recommend.findViewById(R.id.list);
        Host.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ((EditText) recommend.findViewById(R.id.recommend_address_detail)).setText("地铁口旁");
        recommend.findViewById(R.id.confirm).performClick();
        Host.idleUntil(() -> "推荐建点成功！".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call sent = server.last("/user/recommendPoint.json");
        assertEquals("30.5728", sent.params.get("lat"));
        assertEquals("104.0668", sent.params.get("lon"));
        assertEquals("地铁口旁", sent.params.get("remark"));
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void myLocationRecommendsTheFix() throws Exception {
        login();
        RecommendSearchActivity recommend = Robolectric.buildActivity(RecommendSearchActivity.class).setup().get();
        // location_address picks the current fix, whose address is then sent.
        recommend.findViewById(R.id.location_address).performClick();
        idle();
        recommend.findViewById(R.id.confirm).performClick();
        Host.idleUntil(() -> server.last("/user/recommendPoint.json") != null);
        assertEquals("天府广场", server.last("/user/recommendPoint.json").params.get("address"));
    }

    // ---- helpers ----

    private NormalHomeActivity home() throws Exception {
        NormalHomeActivity home = Robolectric.buildActivity(NormalHomeActivity.class).setup().get();
        Host.idleUntil(() -> parkingMarkers(home).size() == 2 && home.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        // Extra idling after the markers load lets the remaining posted work run.
        idle();
        return home;
    }

    /**
     * Ten rounds of draining the looper with 20 ms sleeps (about 200 ms) give background threads
     * time to post their results.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<Overlay> parkingMarkers(NormalHomeActivity home) {
        return markers(home, Constants.PARKING_ENTITY_KEY);
    }

    private static List<Overlay> markers(NormalHomeActivity home, String key) {
        List<Overlay> found = new ArrayList<>();
        for (Overlay o : home.mBaiduMap.getOverlays()) {
            // Overlays with no extra info are skipped; the key present in the bundle tells the
            // marker's kind.
            if (o.getExtraInfo() != null && o.getExtraInfo().containsKey(key)) found.add(o);
        }
        return found;
    }

    private static Marker marker(NormalHomeActivity home, String parkingId) {
        for (Overlay o : parkingMarkers(home)) {
            if (parking((Marker) o).parkingId.equals(parkingId)) return (Marker) o;
        }
        // Null when no parking marker has that id; callers poll this until it appears.
        return null;
    }

    private static ParkingEntity parking(Marker marker) {
        return marker.getExtraInfo().getParcelable(Constants.PARKING_ENTITY_KEY);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The next started screen of that class, waiting for it as long as Host.idleUntil does. */
    private Intent next(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        Host.idleUntil(() -> {
            // Drains the started-intent queue until a match is found; intents of other screens are
            // consumed and dropped, so later calls will not see them.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private int calls(String path) {
        return (int) server.calls.stream().filter(c -> c.path.equals(path)).count();
    }

    /** Logs in through the server and stores the token as LoginActivity does. */
    private void login() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        String[] token = new String[1];
        // The login call is made from inside the SMS success callback; errors are ignored, so on
        // failure token stays null and the wait below does not complete.
        RemoteApi.sendSmsCode(a, "13800001234", r -> RemoteApi.login(a, "13800001234", "1234",
                r2 -> token[0] = (String) r2.modelData.get("token"), e -> { }), e -> { });
        Host.idleUntil(() -> token[0] != null);
        // Only the token is stored.
        PrefsHelper.saveValue(a, PrefsHelper.PrefKey.USER_TOKEN, token[0]);
    }
}
