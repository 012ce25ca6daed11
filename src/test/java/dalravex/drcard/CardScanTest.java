/*
 * Runs a card scan end to end under Robolectric. CardScanner.startScan, called from a host
 * activity, starts CaptureActivity. A result primed with DALRAVEXEngine.setNextResult must reach
 * the CardDetectionListener whether it comes from a camera preview frame or from a photo the user
 * picks. The listener appends each callback to heard, and waitHeard pumps the main looper until
 * the result arrives. After each test, closeCamera pauses the capture activity.
 */
package dalravex.drcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import dalravex.card.CardDetectionListener;
import dalravex.exocrengine.DALRAVEXEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardScanTest {

    /**
     * Newline-separated card fields; the first, the name, is what the listener reports from
     * getLastResult().szName.
     */
    private static final String CARD = "张三\n男\n中国\n110101199001011234\n北京\n1990-01-01\n2010-01-01\nC1\n6年";

    private final List<String> heard = new ArrayList<>();
    private ActivityController<CaptureActivity> capture;

    /** Starts a scan as the app does and lets the host give the preview surface. */
    private CaptureActivity startScan() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // No beep: the host's ringer is silent.
        ((AudioManager) host.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CardScanner.getInstance().startScan(new CardDetectionListener() {
            public void onCardDetected(boolean result) {
                // Records the result flag with the name read back from the scanner, so one string
                // shows both the callback and the stored result.
                heard.add(result + " " + CardScanner.getInstance().getLastResult().szName);
            }

            public void onCameraDenied() {
                heard.add("denied");
            }
        }, host);
        // startScan must have started CaptureActivity from the host; that intent is used to build
        // it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        capture = Robolectric.buildActivity(CaptureActivity.class, started).setup();
        CaptureActivity activity = capture.get();
        // The preview view's id is looked up by name through ResourceHelper, not through a
        // generated R field.
        SurfaceView preview = activity.findViewById(ResourceHelper.getResourceId(activity.getPackageName(), "id", "DRpreview_view"));
        // Hands the preview holder to surfaceCreated directly, as a shown surface would on a
        // device, before frames are fed through CameraManager's camera.
        activity.surfaceCreated(preview.getHolder());
        return activity;
    }

    private void waitHeard() throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds, stopping as soon as any callback is
        // recorded.
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void closeCamera() {
        capture.pause();
    }

    @Test
    public void previewFrameResultReachesListener() throws Exception {
        CaptureActivity activity = startScan();
        DALRAVEXEngine.setNextResult(CARD, Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888));
        Point size = CameraManager.getInstance().getConfigManager().getCameraResolution();
        // A YUV 4:2:0 frame at the camera resolution: width × height × 3/2 bytes, for example
        // 640×480 gives 460800.
        shadowOf(CameraManager.getInstance().getCamera()).invokePreviewCallback(new byte[size.x * size.y * 3 / 2]);
        waitHeard();
        assertEquals("[true 张三]", heard.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stillPhotoResultReachesListener() throws Exception {
        CaptureActivity activity = startScan();
        CardScanner.getInstance().onPhotoButtonClicked();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A blank 60×40 PNG in a temp file serves as the picked photo; the primed engine result
        // decides what is recognised.
        File photo = File.createTempFile("card", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        DALRAVEXEngine.setNextResult(CARD, Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888));
        // Returns RESULT_OK to the pick request, with the file URI as the intent data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitHeard();
        assertEquals("[true 张三]", heard.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsNoResult() {
        CaptureActivity activity = startScan();
        // Back finishes the capture with no callback, and the last result's name stays null.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(heard.isEmpty());
        assertNull(CardScanner.getInstance().getLastResult().szName);
    }
}
