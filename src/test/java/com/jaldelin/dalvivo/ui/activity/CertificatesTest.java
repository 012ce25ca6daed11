/*
 * Robolectric tests that drive the account's identity card, driving licence, credit card, sesame
 * credit and face-check screens against the StandInServer from Host.server(), each test as a
 * logged-in user. setUp requests an SMS code, logs the fixed phone in through RemoteApi, and
 * stores the returned token and the phone in PrefsHelper before any screen is built. The helpers
 * act as the user: tap clicks and drains the main looper, and press holds a touch for a second.
 * scan feeds one camera preview frame to CaptureActivity, with DALRAVEXEngine.setNextResult
 * deciding what the engine reads, and takePicture answers a camera or gallery request with a small
 * file. Each test then checks the toasts shown and the parameters of the last call the server
 * recorded for a path.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.AuthTask;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.megvii.livenesslib.LivenessView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import backend.StandInServer;
import dalravex.drcard.CaptureActivity;
import dalravex.exocrengine.DALRAVEXEngine;

/** The account's papers, each from the screen that opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {
    /**
     * Used to request the SMS code and log in, stored as USER_PHONE, and typed as the card's
     * mobile number in the credit card test.
     */
    private static final String PHONE = "13800001234";
    /**
     * The text the scan engine hands back, as newline-separated fields: the tests expect the first
     * line in the name field and the fourth (18 digits) in the ID field; for the licence, the
     * seventh goes to the first-issue date and the fourth is sent as ocr_licenseID.
     */
    private static final String CARD = "张三\n男\n汉\n110101199001011234\n北京\n1990-01-01\n2010-01-01\nC1\n6年";
    /**
     * Created anew in each setUp and stopped in tearDown; the tests read its recorded calls and
     * per-user state.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Host.device();
        // The activity is only built, not set up; it serves as the Context for the RemoteApi calls
        // and PrefsHelper.
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // One-element array so the lambdas can hand back the response; it is cleared after the SMS
        // reply so that the second wait really waits for the login reply rather than seeing the
        // old one.
        ResponseEntity[] got = new ResponseEntity[1];
        RemoteApi.sendSmsCode(a, PHONE, r -> got[0] = r, r -> { });
        Host.idleUntil(() -> got[0] != null);
        got[0] = null;
        RemoteApi.login(a, PHONE, "1234", r -> got[0] = r, r -> { });
        Host.idleUntil(() -> got[0] != null);
        // With USER_TOKEN and USER_PHONE saved, every screen the tests open later sends requests
        // as this user.
        PrefsHelper.saveValue(a, PrefsHelper.PrefKey.USER_TOKEN, (String) got[0].modelData.get("token"));
        PrefsHelper.saveValue(a, PrefsHelper.PrefKey.USER_PHONE, PHONE);
        // No beep from the scan screen: the host's ringer is silent.
        ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen that from started last, set up from the intent from built. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the oldest started intent from the shadow's queue, so each call consumes one; if
        // nothing was started it is null and getComponent throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Built from the started intent so the new screen gets its extras; setup runs it through
        // create, start and resume.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Waits until result_id_txt is shown, meaning the account state has loaded, before tapping the
     * row, then returns the screen that the row started.
     */
    private <T extends Activity> T fromAccountState(int row, Class<T> type) throws Exception {
        UserCheckStateActivity state = Robolectric.setupActivity(UserCheckStateActivity.class);
        Host.idleUntil(() -> state.findViewById(R.id.result_id_txt).isShown());
        tap(state, row);
        return next(state, type);
    }

    /** The scan screen the tap opened: the camera's next frame shows the card, and the engine reads it. */
    private void scan(Activity from, String card) throws Exception {
        // Built from the intent the tapped screen started, so the scanner keeps whatever extras
        // that screen put on it.
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        SurfaceView preview = capture.get().findViewById(R.id.DRpreview_view);
        // The surface callback is fired by hand, and before the camera is fetched below, because
        // the camera lookup depends on it having run.
        capture.get().surfaceCreated(preview.getHolder());
        // The engine's next result (the text and an 8x5 bitmap) must be queued before the preview
        // callback fires, since that frame is what the engine reads.
        DALRAVEXEngine.setNextResult(card, Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888));
        // The scan screen's camera (its CameraManager is the scanner's own).
        Camera camera = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callStaticMethod(
                Class.forName("dalravex.drcard.CameraManager"), "getInstance"), "getCamera");
        // The frame is sized as NV21, 12 bits per pixel: width*height*3/2 bytes, e.g. a 640x480
        // preview gives 460800. Its bytes stay zero because the result comes from setNextResult,
        // not from the pixels.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // The scan screen finishes once it has a result; pause then moves it out of the resumed
        // state.
        Host.idleUntil(() -> capture.get().isFinishing());
        capture.pause();
    }

    private void awaitToast(String text) throws Exception {
        // Polls the latest toast, so a toast with the same text left over from an earlier step
        // would pass at once; that is why callers reset ShadowToast between steps.
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The camera app the screen opened (or the gallery, when picked is given) hands back a picture. */
    private void takePicture(Activity screen, File file, File picked) throws Exception {
        // Consumes the next for-result request; its action must be image capture when picked is
        // null and ACTION_PICK when a gallery file is given.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picked == null ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, asked.intent.getAction());
        // For the camera, the bytes go into the file the screen asked the camera to fill (its file
        // field); for the gallery, they go into the picked file, whose Uri comes back as the
        // result data.
        Files.write((picked == null ? file : picked).toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, picked == null ? new Intent() : new Intent().setData(Uri.fromFile(picked)));
        // A picture counts as taken only once the screen has uploaded it and shown the success
        // toast.
        awaitToast("上传成功");
        ShadowToast.reset();
    }

    /** The photo source dialog: 0 the camera, 1 the gallery. */
    private void choose(int item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling after fetching the dialog lets its RecyclerView create the item rows, so
        // getChildAt(item) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getRecyclerView().getChildAt(item).performClick();
    }

    /** A tap as a user gives it; ButterKnife takes the next one once the main looper has run. */
    private void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void press(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Both events share one downTime, so ACTION_UP belongs to the same gesture as ACTION_DOWN.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the looper's clock by a second runs the delayed long-press check while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's TextWatchers, which is how formatting such as the card number
     * grouping takes effect.
     */
    private void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the toast at once, unlike awaitToast; used where the toast follows the tap with no
     * server round trip.
     */
    private void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idCardScannedUploadedAndSent() throws Exception {
        // Front scan fills name and ID and uploads, back scan uploads, and commit sends both image
        // paths with the read fields.
        BindIdActivity bind = fromAccountState(R.id.id_layout, BindIdActivity.class);
        tap(bind, R.id.front);
        scan(bind, CARD);
        assertEquals("张三", text(bind, R.id.name_et));
        assertEquals("110101199001011234", text(bind, R.id.id_et));
        awaitToast("上传成功");
        ShadowToast.reset();
        tap(bind, R.id.back);
        scan(bind, CARD);
        awaitToast("上传成功");
        // Counts every recorded upload call: one per side scanned, so a third upload or a missing
        // one fails here.
        assertEquals(2, server.calls.stream().filter(c -> c.path.equals("/asyncUpload.json")).count());
        tap(bind, R.id.commit);
        awaitToast("已提交审核");
        assertTrue(bind.isFinishing());
        StandInServer.Call sent = server.last("/user/userCardLicense.json");
        assertEquals("110101199001011234", sent.params.get("user_cardID"));
        assertEquals("张三", sent.params.get("ocr_IDName"));
        // Both image parameters must carry the /uploads/ paths that the upload calls returned.
        assertTrue(sent.params.get("ocr_cardImg_f").startsWith("/uploads/") && sent.params.get("ocr_cardImg_b").startsWith("/uploads/"));
    }

    @Test
    public void idCardLongPressTakesPhotoAndCommitChecksSidesNameAndNumber() throws Exception {
        // Opened directly, so commit's checks are seen in their order: front image, back image,
        // name, then ID number.
        BindIdActivity bind = Robolectric.setupActivity(BindIdActivity.class);
        tap(bind, R.id.commit);
        assertToast(bind.getString(R.string.error_idcard_front));
        press(bind, R.id.front);
        // A long press starts the camera; the second poll being null shows that the scanner was
        // not started as well.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(bind).getNextStartedActivity().getAction());
        assertNull("no scan after a long press", shadowOf(bind).getNextStartedActivity());
        takePicture(bind, bind.file, null);
        tap(bind, R.id.commit);
        assertToast(bind.getString(R.string.error_idcard_back));
        press(bind, R.id.back);
        takePicture(bind, bind.file, null);
        tap(bind, R.id.commit);
        assertToast("姓名不能为空");
        type(bind, R.id.name_et, "张三");
        // This number differs from the scanned one only in the month digits (13 instead of 01), so
        // it has the right length but fails the format check.
        type(bind, R.id.id_et, "110101199013011234");
        tap(bind, R.id.commit);
        assertToast("请输入正确的身份证号");
        // None of the failed commits reached the server.
        assertNull(server.last("/user/userCardLicense.json"));
    }

    @Test
    public void drivingLicenceFrontScannedBackFromGalleryAndSent() throws Exception {
        // Licence path: front by scan, back from the gallery, archive number typed, then commit.
        BindDrivingLicenseActivity bind = fromAccountState(R.id.drivingLicense_layout, BindDrivingLicenseActivity.class);
        tap(bind, R.id.front);
        scan(bind, CARD);
        assertEquals("2010-01-01", text(bind, R.id.fristDate_et));
        awaitToast("上传成功");
        ShadowToast.reset();
        tap(bind, R.id.back);
        choose(1);
        // No camera file: with a gallery pick, the screen reads the picture from the Uri of the
        // temp file that takePicture returns.
        takePicture(bind, null, File.createTempFile("licence", ".jpg"));
        type(bind, R.id.archives_et, "510100123456");
        tap(bind, R.id.commit);
        awaitToast("已提交审核");
        assertTrue(bind.isFinishing());
        StandInServer.Call sent = server.last("/user/userDriverLicense.json");
        assertEquals("510100123456", sent.params.get("archiveID"));
        assertEquals("110101199001011234", sent.params.get("ocr_licenseID"));
        // server.user(sent) gives the server's stored user for that call; verifyLicense becomes
        // "1" once the licence is submitted.
        assertEquals("1", server.user(sent).get("verifyLicense"));
    }

    @Test
    public void drivingLicenceCommitChecksSidesAndArchiveNumber() throws Exception {
        BindDrivingLicenseActivity bind = Robolectric.setupActivity(BindDrivingLicenseActivity.class);
        tap(bind, R.id.commit);
        assertToast(bind.getString(R.string.error_drivinglicense_front));
        // Unlike the ID card, a long press here opens the photo source dialog, and item 0 picks
        // the camera.
        press(bind, R.id.front);
        choose(0);
        takePicture(bind, bind.file, null);
        tap(bind, R.id.commit);
        assertToast(bind.getString(R.string.error_drivinglicense_back));
        press(bind, R.id.back);
        choose(0);
        takePicture(bind, bind.file, null);
        tap(bind, R.id.commit);
        // No archive number was typed, so commit stops at the archive check.
        assertToast("请输入正确的档案编号！");
        assertNull(server.last("/user/userDriverLicense.json"));
    }

    @Test
    public void creditCardBoundWithCodeFromUserCentreAndListed() throws Exception {
        UserCenterActivity centre = Robolectric.setupActivity(UserCenterActivity.class);
        tap(centre, R.id.user_center_credit_layout);
        // The controller is kept so the manage screen can be paused and resumed after binding.
        ActivityController<ManageCreditActivity> manage = Robolectric.buildActivity(ManageCreditActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup();
        Host.idleUntil(() -> manage.get().findViewById(R.id.no_credit_list_layout).isShown());
        tap(manage.get(), R.id.no_credit_list_layout);
        BindCreditActivity bind = next(manage.get(), BindCreditActivity.class);
        int[] fields = {R.id.name, R.id.idNumber, R.id.cardNumber, R.id.validityPeriod, R.id.cvv2, R.id.mobileNumber};
        String[] values = {"张三", "110101199001011234", "6225760012345678", "12/25", "123", PHONE};
        for (int i = 0; i < fields.length; i++) type(bind, fields[i], values[i]);
        // The 16 typed digits show grouped by four with spaces.
        assertEquals("6225 7600 1234 5678", text(bind, R.id.cardNumber));
        tap(bind, R.id.get_sms_code_layout);
        // Waits for commit to be enabled once the SMS code request has been made.
        Host.idleUntil(() -> bind.findViewById(R.id.commit).isEnabled());
        type(bind, R.id.code, "1234");
        // The agreement box must be ticked; the checks test shows that commit otherwise stops with
        // the agreement toast.
        tap(bind, R.id.agree_cb);
        tap(bind, R.id.commit);
        Host.idleUntil(bind::isFinishing);
        assertToast("绑卡成功");
        assertEquals("3", server.last("/credit/bindCredit.json").params.get("businessType"));
        // Pausing and resuming the manage screen makes it fetch the list again, now with the new
        // card.
        manage.pause().resume();
        ListView list = manage.get().findViewById(R.id.list);
        Host.idleUntil(list::isShown);
        // The row is built straight from the adapter; the card number shows only its last four
        // digits.
        assertEquals("**** **** **** 5678", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.manage_credit_card_no_tv)).getText().toString());
    }

    @Test
    public void creditCardChecksFieldsLengthCodeAndAgreement() throws Exception {
        // Each round taps "get code" while field i is still empty, expects that field's error, and
        // then fills it, so the errors must come in the order the fields are checked.
        BindCreditActivity bind = Robolectric.setupActivity(BindCreditActivity.class);
        int[] fields = {R.id.name, R.id.idNumber, R.id.cardNumber, R.id.validityPeriod, R.id.cvv2, R.id.mobileNumber};
        int[] errors = {R.string.error_credit_bind_name, R.string.error_credit_bind_id_number, R.string.error_credit_bind_card_number,
                R.string.error_credit_bind_validdate, R.string.error_credit_bind_cvv2, R.string.error_credit_bind_mobile};
        // The 18-digit card number is there to trigger the length error before the 16-digit one
        // replaces it.
        String[] values = {"张三", "110101199001011234", "622576001234567890", "12/25", "123", PHONE};
        for (int i = 0; i < fields.length; i++) {
            tap(bind, R.id.get_sms_code_layout);
            assertToast(bind.getString(errors[i]));
            type(bind, fields[i], values[i]);
            if (fields[i] == R.id.cardNumber) {
                tap(bind, R.id.get_sms_code_layout);
                assertToast(bind.getString(R.string.error_credit_bind_card_number_length));
                type(bind, fields[i], "6225760012345678");
            }
        }
        // Commit checks, in turn: code empty, code not yet requested, then (no agree tap in this
        // test) the agreement.
        tap(bind, R.id.commit);
        assertToast(bind.getString(R.string.error_code_empty));
        type(bind, R.id.code, "1234");
        tap(bind, R.id.commit);
        assertToast(bind.getString(R.string.error_credit_bind_request_code));
        tap(bind, R.id.get_sms_code_layout);
        Host.idleUntil(() -> bind.findViewById(R.id.commit).isEnabled());
        tap(bind, R.id.commit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("支付授权书"));
        assertNull(server.last("/credit/bindCredit.json"));
    }

    @Test
    public void creditTimeHelpIconOpensItsPicture() {
        BindCreditActivity bind = Robolectric.setupActivity(BindCreditActivity.class);
        // The time help icon opens CreditAlertDialogActivity showing the time picture and not the
        // cvv2 one.
        tap(bind, R.id.manage_credit_tips_time_icon);
        CreditAlertDialogActivity time = next(bind, CreditAlertDialogActivity.class);
        assertTrue(time.findViewById(R.id.credit_alert_dialog_time_icon).isShown());
        assertFalse(time.findViewById(R.id.credit_alert_dialog_cvv2_icon).isShown());
    }

    @Test
    public void sesameCreditAuthorisedSubmittedAndInfoGoesOn() throws Exception {
        UserCenterActivity centre = Robolectric.setupActivity(UserCenterActivity.class);
        tap(centre, R.id.user_center_sesame_layout);
        SesameCreditActivity sesame = next(centre, SesameCreditActivity.class);
        // Waits until the user's name has loaded before authorising.
        Host.idleUntil(() -> text(sesame, R.id.sesame_credit_name).equals("用户1234"));
        // Queues the status and result string that the next AuthTask returns; its auth_code "A1"
        // is what must reach sesameAuth.
        AuthTask.answerNext("9000", "success=true&result_code=200&app_id=1&auth_code=A1&scope=auth_zhima&user_id=2088");
        tap(sesame, R.id.sesame_credit_concfirm_btn);
        // peekNextStartedActivity leaves the intent queued, so next() can still consume it below.
        Host.idleUntil(() -> server.last("/credit/sesameAuth.json") != null && shadowOf(sesame).peekNextStartedActivity() != null);
        assertEquals("A1", server.last("/credit/sesameAuth.json").params.get("auth_code"));
        SesameCreditInfoActivity info = next(sesame, SesameCreditInfoActivity.class);
        // The info screen's button is labelled for the deposit and opens DepositNewActivity.
        assertEquals(info.getString(R.string.sesame_credit_info_btn_deposit), text(info, R.id.sesame_credit_concfirm_btn));
        tap(info, R.id.sesame_credit_concfirm_btn);
        Intent deposit = shadowOf(info).getNextStartedActivity();
        assertEquals(DepositNewActivity.class.getName(), deposit.getComponent().getClassName());
    }

    @Test
    public void faceCheckFromWaitingScreenHandsResultBack() throws Exception {
        // This order's car opens after a face check.
        server.on("/order/wait.json", c -> StandInServer.model("state", "01", "cityCode", "028", "plateNum", "川A" + c.params.get("orderId"),
                "carLat", 30.58, "carLon", 104.07, "startRest", 900, "takePictureSwitch", 0, "takePictureForce", 0,
                "carImageBeforeUrl", "", "findCarPageUrl", "", "facerecognitionswitch", 1, "isFacePass", 0));
        // The plate is built from the orderId, so "川A7" shows that this order's wait data has
        // loaded.
        ActivityController<StartUseCarHomeActivity> waiting = Robolectric.buildActivity(StartUseCarHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartUseCarHomeActivity.class).putExtra("orderid", "7")).setup();
        Host.idleUntil(() -> text(waiting.get(), R.id.platenum).equals("川A7"));
        tap(waiting.get(), R.id.use);
        FaceIdCheckTipActivity face = next(waiting.get(), FaceIdCheckTipActivity.class);
        tap(face, R.id.start);
        // The start button launches the liveness check for a result.
        ShadowActivity.IntentForResult check = shadowOf(face).getNextStartedActivityForResult();
        // The liveness view's result must be queued before MyLivenessActivity is built from the
        // request intent.
        LivenessView.handResult(Collections.singletonMap("image_action1", new byte[]{1, 2, 3}));
        MyLivenessActivity liveness = Robolectric.buildActivity(MyLivenessActivity.class, check.intent).setup().get();
        // The result code and intent set by the liveness screen are handed back to the face-check
        // screen as its activity result.
        shadowOf(face).receiveResult(check.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        Host.idleUntil(face::isFinishing);
        // The face screen posts the order's face recognition with orderId, then finishes and
        // restarts the waiting screen.
        assertEquals("7", server.last("/user/userfaceRecognition.json").params.get("orderId"));
        Intent back = shadowOf(face).getNextStartedActivity();
        assertEquals(StartUseCarHomeActivity.class.getName(), back.getComponent().getClassName());
        // The intent goes to the existing waiting screen, which then asks before opening the door
        // and starting billing.
        waiting.newIntent(back);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("将打开车门并正式开始计费\n是否确认？", confirm.getContentView().getText().toString());
    }
}
