/*
 * Drives one order for a car through its screens under Robolectric, against the HTTP server
 * returned by Host.server(): creating, resuming, opening the door, cancelling, choosing a return
 * parking, billing and after-use photos. setUp logs a user in over HTTP and stores the token.
 * order() then creates an order in state "01" or "02" through the same requests. Each test starts
 * a screen and reads the intents the app queues back through next(), asserting each target class.
 * Server-side order fields are both read and changed through OrderEndpoints.order, and tearDown
 * stops the server after every test.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.github.mzule.activityrouter.router.Routers;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.appendplug.cancelorder.CancelOrderActivity;
import com.jaldelin.dalvivo.appendplug.carphoto.UseCarPhotoAfterActivity;
import com.jaldelin.dalvivo.appendplug.carphoto.UseCarPhotoBeforeActivity;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomActivity;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBundleBean;
import com.jaldelin.dalvivo.module.parking.activity.ParkingActivity;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.FileUtil;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.PrefsHelper;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.OrderEndpoints;
import backend.StandInServer;

/** The order from the confirm page to the bill, each screen started the way its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    /**
     * The server is created fresh in setUp and stopped in tearDown, so the calls recorded on it
     * belong to a single test.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Host.device();
        app = RuntimeEnvironment.getApplication();
        // Later screens are started only after the app reports a current location, so each test
        // begins from a located device.
        Host.idleUntil(() -> ((DalviVoApp) app).getCurLocation() != null);
        // The SMS code is requested before the login that uses code 1234 for the same number; the
        // token from the login's modelData is stored so both post() and the app's own requests
        // carry it.
        post("/app/smsCode.json", "sim=13800001234");
        Map<?, ?> login = (Map<?, ?>) JSON.parseObject(post("/user/login.json", "sim=13800001234&code=1234")).get("modelData");
        PrefsHelper.putString(app, PrefsHelper.PrefKey.USER_TOKEN, (String) login.get("token"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String post(String path, String form) throws Exception {
        // Every request gets cityCode=028 appended as a query parameter, so the path passed in
        // must not already contain a query string.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path + "?cityCode=028").openConnection();
        http.setDoOutput(true);
        // Before login the header falls back to the empty default; after setUp it is the stored
        // token.
        http.setRequestProperty("Authorization", PrefsHelper.getObject(app, PrefsHelper.PrefKey.USER_TOKEN, ""));
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The \A delimiter makes next() return the whole response body as one string; an empty
        // body would make next() throw.
        return new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** An order on the server: "01" as confirmed, "02" once its door opened. */
    private String order(String state) throws Exception {
        // An empty returnParkingId leaves the order without a return parking, which later tests
        // rely on when the using screen first refuses to return the car.
        Map<?, ?> made = (Map<?, ?>) JSON.parseObject(post("/order/confirm.json", "carId=carp1&returnParkingId=")).get("modelData");
        String orderId = (String) made.get("orderId");
        // Any state other than "02" leaves the order as confirmed; "02" additionally opens the
        // door through the same endpoint the app calls.
        if (state.equals("02")) post("/car/openDoor.json", "orderId=" + orderId);
        return orderId;
    }

    private Intent next() throws Exception {
        // A one-element array lets the lambda store the intent it polled, since a local captured
        // by a lambda must be effectively final. getNextStartedActivity removes the intent it
        // returns, so each call consumes one started screen.
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the whole lifecycle up to visible, so the screen's load requests are
        // already sent when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private <T extends Activity> T startNext(Class<T> screen) throws Exception {
        Intent intent = next();
        // The queued intent's target is checked before building, so a wrong redirect fails here
        // instead of inside another screen's lifecycle.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private void toast(String text) throws Exception {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int calls(String path) {
        // Counts recorded requests whose path matches exactly; query strings are not part of the
        // compared path.
        return (int) server.calls.stream().filter(c -> c.path.equals(path)).count();
    }

    private View row(RecyclerView list, int position) throws Exception {
        // RecyclerView lays out rows asynchronously, so this waits until the holder at that
        // position exists.
        Host.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The camera app answers the capture the screen asked for with a picture in the given folder. */
    private void snap(Activity screen, File dir) throws Exception {
        // The capture intent is read without waiting, so the screen must already have queued it
        // when this runs.
        Intent camera = shadowOf(app).getNextStartedActivity();
        // Only the last path segment of EXTRA_OUTPUT is reused, so the caller must pass the folder
        // the screen reads its pictures from. The photo dir is used for the car photos and the
        // external cache dir for the cancel photo.
        File picture = new File(dir, ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The null data intent matches a camera that writes to EXTRA_OUTPUT and returns no extras.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void confirmingACarCreatesTheOrderAndOpensTheWaitingScreen() throws Exception {
        Intent home = new Intent(app, ConfirmOrderActivity.class).putExtra("parkingId", "p1").putExtra("returnParkingId", "");
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, home);
        ListView cars = confirm.findViewById(R.id.confirm_car_list);
        Host.idleUntil(() -> cars.getAdapter() != null);
        // Both the billing-way and the package list hold exactly one entry for parking p1.
        assertEquals(1, ((RecyclerView) confirm.findViewById(R.id.confirm_billing_way_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) confirm.findViewById(R.id.confirm_package_list)).getAdapter().getItemCount());
        // getView with a null convertView builds the first car row, and its confirm button creates
        // the order.
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.confirm_btn).performClick();
        Intent wait = next();
        assertEquals(StartUseCarHomeActivity.class.getName(), wait.getComponent().getClassName());
        // The wait screen receives the new order id under "orderid", and the server's order for
        // that id holds car carp1.
        assertEquals("carp1", OrderEndpoints.order(server, wait.getStringExtra("orderid")).get("carId"));
    }

    @Test
    public void homeResumesTheCurrentOrder() throws Exception {
        String orderId = order("01");
        start(NormalHomeActivity.class, new Intent(app, NormalHomeActivity.class));
        // The home screen reports the open order in a MaterialDialog; the test waits until one is
        // showing and its text contains 预订中, and only then accepts it.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("预订中"));
        positive();
        Intent wait = next();
        assertEquals(StartUseCarHomeActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(orderId, wait.getStringExtra("orderid"));
    }

    @Test
    public void theResumedOrderShowsItsCarFindsItNavigatesAndOpensTheDoor() throws Exception {
        String orderId = order("01");
        StartUseCarHomeActivity wait = start(StartUseCarHomeActivity.class, new Intent(app, StartUseCarHomeActivity.class).putExtra("orderid", orderId));
        Host.idleUntil(() -> text(wait, R.id.platenum).length() > 0);
        // The plate shown must equal the server's plateNum for this order.
        assertEquals(OrderEndpoints.order(server, orderId).get("plateNum"), text(wait, R.id.platenum));
        assertEquals("网点p1", text(wait, R.id.parkingName));
        wait.findViewById(R.id.find).performClick();
        toast("寻车指令发送成功");
        wait.findViewById(R.id.nav_layout).performClick();
        // The navigation tap opens an AlertDialog instead of starting another screen.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        wait.findViewById(R.id.use).performClick();
        positive();
        assertEquals(orderId, startNext(UsingCarActivityNew.class).getIntent().getStringExtra("orderid"));
        // Accepting the use dialog moves the server's order from "01" to "02".
        assertEquals("02", OrderEndpoints.order(server, orderId).get("state"));
    }

    @Test
    public void theOrderAsksForTheFaceCheckThenTheBeforeUsePhotosWhichOpenTheDoor() throws Exception {
        String orderId = order("01");
        // OrderEndpoints.order returns the order map that this test's later requests read, so both
        // switches are set before the screen first loads.
        Map<String, Object> order = OrderEndpoints.order(server, orderId);
        order.put("facerecognitionswitch", 1);
        order.put("takePictureSwitch", 1);
        Intent resumed = new Intent(app, StartUseCarHomeActivity.class).putExtra("orderid", orderId);
        ActivityController<StartUseCarHomeActivity> wait = Robolectric.buildActivity(StartUseCarHomeActivity.class, resumed).create().start();
        // The screen is only created and started here, so its data has not loaded yet; the use tap
        // must not show any new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        wait.get().findViewById(R.id.use).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Completing the lifecycle loads the order; after that the same tap goes to the face check
        // because facerecognitionswitch is 1.
        wait.postCreate(null).resume().visible();
        Host.idleUntil(() -> text(wait.get(), R.id.platenum).length() > 0);
        wait.get().findViewById(R.id.use).performClick();
        Intent face = next();
        assertEquals(FaceIdCheckTipActivity.class.getName(), face.getComponent().getClassName());
        assertEquals(orderId, face.getStringExtra("orderid"));

        order.put("isFacePass", 1);
        // Marking the face as passed, then redelivering the original intent with the camera
        // action, makes the wait screen start the before-use photo screen.
        wait.newIntent(new Intent(resumed).setAction("com.jaldelin.dalvivo.to_cemera_action"));
        UseCarPhotoBeforeActivity photos = startNext(UseCarPhotoBeforeActivity.class);
        row(photos.findViewById(R.id.use_car_photos), 0).findViewById(R.id.car_photo_iv).performClick();
        snap(photos, FileUtil.getPhotoDir(app));
        // The first photo uploads through /orderUpload.json behind a progress dialog, so confirm
        // is only tapped once that call is recorded and the dialog is gone.
        Host.idleUntil(() -> server.last("/orderUpload.json") != null && !ShadowDialog.getLatestDialog().isShowing());
        photos.findViewById(R.id.confirm).performClick();
        positive();
        assertEquals(orderId, startNext(UsingCarActivityNew.class).getIntent().getStringExtra("orderid"));
        // The uploaded photo is sent as pLeftFront with carStatus 1, and the door opening moves
        // the order to "02".
        assertNotNull(server.last("/car/uploadCarBeforeImage.json").params.get("pLeftFront"));
        assertEquals("1", server.last("/car/uploadCarBeforeImage.json").params.get("carStatus"));
        assertEquals("02", order.get("state"));
    }

    @Test
    public void theWaitLinkOpensTheFaceCheckLinkRefreshesTheOrderWithOneCarMarkerAndOpensTheDoor() throws Exception {
        String orderId = order("01");
        OrderEndpoints.order(server, orderId).put("facerecognitionswitch", 1);
        // The waituse link, routed through the app's callback, opens StartUseCarHomeNewActivity
        // rather than the older wait screen.
        Routers.open(app, "dalvivo://waituse/" + orderId, ((DalviVoApp) app).provideRouterCallback());
        StartUseCarHomeNewActivity wait = startNext(StartUseCarHomeNewActivity.class);
        Host.idleUntil(() -> text(wait, R.id.sch_img_plateNum).length() > 0);
        assertEquals("网点p1", text(wait, R.id.sch_tvPickUp));
        assertNotNull(text(wait, R.id.sch_tvFreeWaitLong));
        wait.findViewById(R.id.sch_btn_startUseCar).performClick();
        Intent face = startNext(FaceIdCheckTipActivity.class).getIntent();
        assertEquals(orderId, face.getStringExtra("orderid"));
        // The face check is told which screen started it through the "type" extra.
        assertEquals("StartUseCarHomeNewActivity", face.getStringExtra("type"));
        OrderEndpoints.order(server, orderId).put("isFacePass", 1);
        OrderEndpoints.order(server, orderId).put("plateNum", "川A00002");
        // After the plate changes on the server, idling the main looper by 60 seconds lets the
        // screen's refresh pick it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Host.idleUntil(() -> text(wait, R.id.sch_img_plateNum).equals("川A00002"));
        // After the refresh the map holds exactly one overlay tagged curMarker, not one per
        // refresh.
        assertEquals(1, wait.getBaiduMap().getOverlays().stream().filter(o -> o.getExtraInfo() != null && o.getExtraInfo().containsKey("curMarker")).count());
        wait.findViewById(R.id.sch_layout_sound_find_car).performClick();
        toast("寻车指令发送成功");
        wait.findViewById(R.id.sch_btn_startUseCar).performClick();
        positive();
        assertEquals(orderId, startNext(UsingCarActivityNew.class).getIntent().getStringExtra("orderid"));
    }

    @Test
    public void cancellingWithAReasonAndAPhotoCancelsAndGoesHomeButNoReasonShowsItsMessage() throws Exception {
        String orderId = order("01");
        Routers.open(app, "dalvivo://waituse/" + orderId, ((DalviVoApp) app).provideRouterCallback());
        StartUseCarHomeNewActivity wait = startNext(StartUseCarHomeNewActivity.class);
        Host.idleUntil(() -> text(wait, R.id.sch_img_plateNum).length() > 0);
        wait.findViewById(R.id.feedback_tv).performClick();
        CancelOrderActivity cancel = startNext(CancelOrderActivity.class);
        // The cancel screen opens with three cancellations left for today.
        assertEquals("今日剩余取消次数：3", text(cancel, R.id.cancel_reason_title_count));
        cancel.findViewById(R.id.confirm).performClick();
        // Confirming with no reason chosen only shows a toast and sends no cancel request.
        assertEquals(app.getString(R.string.please_choose_cancel_reason), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/order/cancel.json"));

        RecyclerView reasons = cancel.findViewById(R.id.cancel_reason);
        row(reasons, 0).findViewById(R.id.cancel_reason_txt).performClick();
        TextView typed = cancel.findViewById(R.id.input_reason_edit);
        typed.setText("x");
        // Typing and then clearing the free-text reason keeps confirm enabled, because a listed
        // reason is already selected.
        typed.setText("");
        assertTrue(cancel.findViewById(R.id.confirm).isEnabled());
        RecyclerView photos = cancel.findViewById(R.id.cancel_img);
        row(photos, 0).findViewById(R.id.upload_image_camera).performClick();
        // The camera slot opens a chooser dialog whose first entry starts the capture that snap
        // answers.
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0).performClick();
        snap(cancel, app.getExternalCacheDir());
        // The counter shows one of three allowed photos once the capture is added.
        Host.idleUntil(() -> text(cancel, R.id.uoload_img_txt).equals("1/3"));
        cancel.findViewById(R.id.confirm).performClick();
        Intent home = next();
        // A successful cancel sends the home refresh action, and the server moves the order to
        // "04" with the photo sent as img1.
        assertEquals("com.jaldelin.dalvivo.home_refresh_action", home.getAction());
        assertEquals(app.getString(R.string.order_cancel_ok), ShadowToast.getTextOfLatestToast());
        StandInServer.Call sent = server.last("/order/cancel.json");
        assertEquals(orderId, sent.params.get("orderid"));
        assertNotNull(sent.params.get("img1"));
        assertEquals("04", OrderEndpoints.order(server, orderId).get("state"));
    }

    private UsingCarActivityNew using(String orderId) throws Exception {
        // The inusedetail link opens the in-use screen, and the helper returns only after its
        // plate has loaded.
        Routers.open(app, "dalvivo://inusedetail/" + orderId, ((DalviVoApp) app).provideRouterCallback());
        UsingCarActivityNew using = startNext(UsingCarActivityNew.class);
        Host.idleUntil(() -> text(using, R.id.platenum).length() > 0);
        return using;
    }

    @Test
    public void theCarInUseRefreshesItsCostAndOpensClosesAndFindsTheCarThrottled() throws Exception {
        String orderId = order("02");
        UsingCarActivityNew using = using(orderId);
        // The first cost shown is 0.50. Moving started back by 120000 ms, two minutes, and idling
        // 60 seconds for the periodic refresh makes it 1.50.
        assertEquals("0.50", text(using, R.id.money));
        Map<String, Object> order = OrderEndpoints.order(server, orderId);
        order.put("started", (Long) order.get("started") - 120000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Host.idleUntil(() -> text(using, R.id.money).equals("1.50"));
        using.findViewById(R.id.open_door_layout).performClick();
        toast("开门指令发送成功");
        using.findViewById(R.id.find_car_layout).performClick();
        // A find-car tap right after the open-door command sends no /car/light.json request.
        assertEquals(0, calls("/car/light.json"));
        // After 1.1 s of real time, not looper time, the next find-car tap goes through, and the
        // same wait comes before the close-door command.
        Thread.sleep(1100);
        using.findViewById(R.id.find_car_layout).performClick();
        toast("寻车指令发送成功");
        Thread.sleep(1100);
        using.findViewById(R.id.close_door_layout).performClick();
        toast("关门指令发送成功");
    }

    @Test
    public void theReturnParkingChosenIsSentShownWithItsRouteAndFenceAndReturningOpensTheBill() throws Exception {
        String orderId = order("02");
        UsingCarActivityNew using = using(orderId);
        using.findViewById(R.id.commit_btn).performClick();
        // Returning with no return parking chosen only shows a tip, yet the view-parking row still
        // starts LookOverReParkingActivity; that intent is consumed by next() here.
        assertEquals(app.getString(R.string.using_car_noreturn_parking_tip), ShadowToast.getTextOfLatestToast());
        using.findViewById(R.id.view_to_parking_layout).performClick();
        assertEquals(LookOverReParkingActivity.class.getName(), next().getComponent().getClassName());
        using.findViewById(R.id.select_returnparking_layout).performClick();
        Intent choose = next();
        // The parking chooser receives this order's id inside a ParkingBundleParams under
        // "bundle".
        ParkingBundleParams params = choose.getParcelableExtra("bundle");
        assertEquals(ParkingActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(orderId, params.getOrderId());
        ParkingEntity chosen = new ParkingEntity();
        chosen.parkingId = "r9";
        chosen.parkingName = "网点r9";
        // Delivering parking r9 as the chooser's result makes the screen send the return parking
        // update, then fetch in-use detail a second time.
        shadowOf(using).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra(IntentKeys.PARKING_ENTITY, (android.os.Parcelable) chosen));
        Host.idleUntil(() -> server.last("/order/updateOrderReturnParking.json") != null && calls("/order/inUseDetail.json") == 2);
        Host.idleUntil(() -> using.findViewById(R.id.view_to_parking_nav_layout).getVisibility() == View.VISIBLE);
        assertEquals("网点r9", text(using, R.id.to_parking_name));

        using.findViewById(R.id.view_to_parking_layout).performClick();
        LookOverReParkingActivity look = startNext(LookOverReParkingActivity.class);
        // The look-over screen asks for r9's details and draws at least three overlays before its
        // name is checked.
        Host.idleUntil(() -> server.last("/car/reParkingInfo.json") != null && look.getBaiduMap().getOverlays().size() >= 3);
        assertEquals("r9", server.last("/car/reParkingInfo.json").params.get("parkingId"));
        assertEquals("网点r9", text(look, R.id.lookover_reparking_name));
        look.findViewById(R.id.lookover_img_parking_in_iv).performClick();
        ImageZoomActivity zoom = startNext(ImageZoomActivity.class);
        // The parking-in photo opens in a zoom pager with exactly one page.
        assertEquals(1, ((android.support.v4.view.ViewPager) zoom.findViewById(R.id.image_zoom_viewpage)).getAdapter().getCount());
        ImageView photo = zoom.findViewById(R.id.img_zoom_photo);
        Host.idleUntil(() -> photo.getDrawable() != null);
        android.graphics.Bitmap shown = ((GlideBitmapDrawable) photo.getDrawable()).getBitmap();
        // The served 640x480 parking photo, fitted to the page's 320 px width.
        assertEquals("320x240", shown.getWidth() + "x" + shown.getHeight());

        using.findViewById(R.id.commit_btn).performClick();
        assertEquals(orderId, startNext(OrderSettlementActivity.class).getIntent().getStringExtra("orderid"));
        // The second commit, now with a return parking set, marks the order returned and opens the
        // bill.
        assertNotNull(OrderEndpoints.order(server, orderId).get("returned"));
    }

    private OrderSettlementActivity settlement(String orderId) throws Exception {
        // The return parking and the skipped after-use photos are set directly over HTTP, so the
        // bill screen can load and show a cost.
        post("/order/updateOrderReturnParking.json", "orderId=" + orderId + "&parkingId=r9");
        post("/car/jumpCarAfterImage.json", "orderId=" + orderId);
        OrderSettlementActivity bill = start(OrderSettlementActivity.class, new Intent(app, OrderSettlementActivity.class).putExtra("orderid", orderId));
        Host.idleUntil(() -> text(bill, R.id.os_tvCostValue).length() > 0);
        return bill;
    }

    @Test
    public void theBillTakesACouponAndAnActivityAndPaysAsTheServerSays() throws Exception {
        String orderId = order("02");
        Map<String, Object> order = OrderEndpoints.order(server, orderId);
        // Moving started back by 600000 ms, ten minutes, gives a cost of 5.50 on the bill.
        order.put("started", (Long) order.get("started") - 600000);
        OrderSettlementActivity bill = settlement(orderId);
        assertEquals("5.50", text(bill, R.id.os_tvCostValue));
        bill.findViewById(R.id.linearLayout_coupon).performClick();
        Intent pick = next();
        UseableCouponsActivity coupons = start(UseableCouponsActivity.class, pick);
        ListView list = coupons.findViewById(R.id.useable_coupons_list);
        Host.idleUntil(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        // The coupon screen's own result code and intent are handed back to the bill, which then
        // re-requests the pre-bill with payMode 2 and the coupon id, the order id plus "c".
        shadowOf(bill).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Host.idleUntil(() -> "2".equals(server.last("/order/preBill.json").params.get("payMode")));
        assertEquals(orderId + "c", server.last("/order/preBill.json").params.get("userCouponId"));

        bill.findViewById(R.id.linearLayout_activity).performClick();
        pick = next();
        ChoiceActivitiesActivity activities = start(ChoiceActivitiesActivity.class, pick);
        RecyclerView offers = activities.findViewById(R.id.choice_activities_list);
        row(offers, 0).performClick();
        // The activity chooser answers with result code 108, and the bill re-requests the pre-bill
        // with userActivityId set to the order id plus "a".
        assertEquals(108, shadowOf(activities).getResultCode());
        shadowOf(bill).receiveResult(pick, 108, shadowOf(activities).getResultIntent());
        Host.idleUntil(() -> (orderId + "a").equals(server.last("/order/preBill.json").params.get("userActivityId")));
        Host.idleUntil(() -> text(bill, R.id.os_tvActivityValue).contains("还车立减"));

        bill.findViewById(R.id.confirm).performClick();
        positive();
        OrderPayTypeActivity pay = startNext(OrderPayTypeActivity.class);
        assertEquals(orderId, pay.getIntent().getStringExtra("orderid"));
        // With the activity applied, the pay screen asks for 4.50 instead of 5.50, and the
        // server's order is now "03".
        Host.idleUntil(() -> text(pay, R.id.order_pay_money_txt).equals("4.50"));
        assertEquals("03", order.get("state"));
    }

    @Test
    public void aBillTheActivityCoversSettlesStraightToTheWait() throws Exception {
        // Unlike the previous test, started is not moved back, and confirming the bill with the
        // activity leads to SettlementWaitingActivity instead of the pay screen.
        String orderId = order("02");
        OrderSettlementActivity bill = settlement(orderId);
        bill.findViewById(R.id.linearLayout_activity).performClick();
        Intent pick = next();
        ChoiceActivitiesActivity activities = start(ChoiceActivitiesActivity.class, pick);
        row(activities.findViewById(R.id.choice_activities_list), 0).performClick();
        shadowOf(bill).receiveResult(pick, 108, shadowOf(activities).getResultIntent());
        Host.idleUntil(() -> text(bill, R.id.os_tvActivityValue).contains("还车立减"));
        bill.findViewById(R.id.confirm).performClick();
        positive();
        Intent wait = next();
        assertEquals(SettlementWaitingActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(orderId, wait.getStringExtra("orderid"));
    }

    @Test
    public void screensSendTheUserHomeOnceTheOrderLeftTheirState() throws Exception {
        String orderId = order("01");
        // Cancelling the order first means each of the four order screens, started directly or
        // through the link, must start NormalHomeActivity on load.
        post("/order/cancel.json", "orderId=" + orderId);
        start(StartUseCarHomeActivity.class, new Intent(app, StartUseCarHomeActivity.class).putExtra("orderid", orderId));
        assertEquals(NormalHomeActivity.class.getName(), next().getComponent().getClassName());
        Routers.open(app, "dalvivo://waituse/" + orderId, ((DalviVoApp) app).provideRouterCallback());
        startNext(StartUseCarHomeNewActivity.class);
        assertEquals(NormalHomeActivity.class.getName(), next().getComponent().getClassName());
        start(UsingCarActivityNew.class, new Intent(app, UsingCarActivityNew.class).putExtra("orderid", orderId));
        assertEquals(NormalHomeActivity.class.getName(), next().getComponent().getClassName());
        start(OrderSettlementActivity.class, new Intent(app, OrderSettlementActivity.class).putExtra("orderid", orderId));
        assertEquals(NormalHomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theAfterUsePhotosAreSubmittedWhenTheScreenIsStarted() throws Exception {
        String orderId = order("02");
        // The bundle carries the order id and shows the skip option; the after-use screen offers
        // five photo slots.
        CarPhotoBundleBean bundle = new CarPhotoBundleBean.Builder().withOrderID(orderId).withIsShowSkip(true).build();
        UseCarPhotoAfterActivity photos = start(UseCarPhotoAfterActivity.class, new Intent(app, UseCarPhotoAfterActivity.class).putExtra(Constants.BUNDLE_DATA_KEY, (android.os.Parcelable) bundle));
        RecyclerView slots = photos.findViewById(R.id.use_car_photos);
        assertEquals(5, slots.getAdapter().getItemCount());
        row(slots, 0).findViewById(R.id.car_photo_iv).performClick();
        snap(photos, FileUtil.getPhotoDir(app));
        Host.idleUntil(() -> server.last("/orderUpload.json") != null && !ShadowDialog.getLatestDialog().isShowing());
        photos.findViewById(R.id.confirm).performClick();
        // Confirm uploads the after-use photos and finishes the screen; the first slot's picture
        // is sent as oLeftFront.
        Host.idleUntil(photos::isFinishing);
        assertNotNull(server.last("/car/uploadCarAfterImage.json").params.get("oLeftFront"));
    }
}
