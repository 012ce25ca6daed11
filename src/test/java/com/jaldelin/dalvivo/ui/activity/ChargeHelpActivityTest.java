/*
 * Robolectric tests of ChargeHelpActivity, the charging guide. tapScan opens it with the page
 * texts as extras, turns to the last of its four pages, and clicks the to_charge text. The guide
 * then starts QRCaptureActivity for a result (request 3030), or the permission screen when camera
 * access is denied. The tests build the scanner from that intent, fire surfaceCreated on its
 * preview's callbacks so it opens its camera, and feed preview frames. They then hand the
 * scanner's result back to the guide, which sets its own result: the code text on success, or
 * "charge_fail" for result_type 2.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.yanzhenjie.permission.PermissionActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The charging guide, its scan through the camera, and the QR scan's result codes. */
@RunWith(RobolectricTestRunner.class)
public class ChargeHelpActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.device();
    }

    @After
    public void tearDown() {
        // Runs any tasks still queued on the main looper before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The guide with its page texts, turned to its last page, where "scan" is tapped. */
    private static ChargeHelpActivity tapScan() {
        // The guide reads these page texts from its intent; the test checks that the first one
        // reaches charge_help_1_tip_tv.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeHelpActivity.class)
                .putExtra("", "扫码前请先停好车").putExtra("slowChargeDesc", "慢充约8小时").putExtra("fastChargeDesc", "快充约1小时");
        ChargeHelpActivity guide = Robolectric.buildActivity(ChargeHelpActivity.class, intent).setup().get();
        ViewPager pages = guide.findViewById(R.id.guidePages);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("扫码前请先停好车", ((TextView) guide.findViewById(R.id.charge_help_1_tip_tv)).getText().toString());
        // Jumps to index 3, the fourth and last page, without scrolling; idling lets that page's
        // views be created so that findViewsWithText can find them.
        pages.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> scan = new ArrayList<>();
        // The scan control is found by its label on the pages, and the first match is clicked.
        pages.findViewsWithText(scan, guide.getString(R.string.to_charge), View.FIND_VIEWS_WITH_TEXT);
        scan.get(0).performClick();
        return guide;
    }

    /** The device's part: the preview surface comes up, and the screen opens the camera on it. */
    private static Camera openCamera(QRCaptureActivity capture) {
        // The preview is taken to be the first child of the content view.
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Every registered callback is told the surface exists, as the system would do; the
        // scanner opens its camera in response.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        return ReflectionHelpers.getField(capture, "camera");
    }

    @Test
    public void guidePagesThenScanHandsTheChargersQrCodeBack() throws Exception {
        ChargeHelpActivity guide = tapScan();
        ShadowActivity.IntentForResult scan = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(3030, scan.requestCode);
        QRCaptureActivity capture = Robolectric.buildActivity(QRCaptureActivity.class, scan.intent).setup().get();
        Camera camera = openCamera(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame carries a QR code at the preview size; the result is checked right after the
        // callback, with no idling.
        shadowOf(camera).invokePreviewCallback(frame("TELD-0001", size.width, size.height));

        Intent result = shadowOf(capture).getResultIntent();
        // result_type 1 marks a decoded code; the guide passes the text on under "result".
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertTrue(capture.isFinishing());
        shadowOf(guide).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals("TELD-0001", shadowOf(guide).getResultIntent().getStringExtra("result"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aFrameWithoutACodeKeepsScanningAndAFailedScanReachesTheCallerAsChargeFail() {
        ChargeHelpActivity guide = tapScan();
        ShadowActivity.IntentForResult scan = shadowOf(guide).getNextStartedActivityForResult();
        QRCaptureActivity capture = Robolectric.buildActivity(QRCaptureActivity.class, scan.intent).setup().get();
        // An all-zero 640x480 frame (460800 bytes) holds no code, so the scanner stays open.
        shadowOf(openCamera(capture)).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertFalse(capture.isFinishing());

        // A result_type 2 result is handed to the guide directly, without any scan.
        shadowOf(guide).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("charge_fail", shadowOf(guide).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aRefusedCameraShowsTheSettingsDialog() {
        // With the camera denied, the tap starts PermissionActivity instead of the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ChargeHelpActivity guide = tapScan();
        Intent ask = shadowOf(guide).getNextStartedActivity();
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's positive button opens this app's details page in the system settings.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
    }

    /** A camera preview frame (NV21: its first width*height bytes are the grey image) showing a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is encoded at the frame size, so each module pixel maps to one luminance byte:
        // set bits become 0 (black) and the rest 255.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // Only the first width*height bytes are filled; the chroma half stays zero, e.g. 307200
        // luma plus 153600 chroma bytes for 640x480.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }
}
