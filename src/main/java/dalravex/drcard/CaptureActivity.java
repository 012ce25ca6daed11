/*
 * Runs the landscape camera screen that scans a card. onCreate links the shared CardScanner
 * controller, checks for a usable camera and builds the preview overlay. onResume, surfaceCreated
 * and didFinishPhotoRec open the camera through CameraManager and create a CaptureHandler that
 * drives preview and decoding. Decoded results reach the controller through handleDecode, and the
 * surfaceReady and photoInProgress flags decide when the camera may be opened. Each finish call in
 * this class is preceded by setFrontSide on the controller.
 */
package dalravex.drcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.ShutterCallback;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import dalravex.exocrengine.EXDRCardResult;
import dalravex.exocrengine.EngineLoader;

import java.io.IOException;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private static final String LOG_TAG = CaptureActivity.class.getSimpleName();

    private static int idCounter = 10;
    /**
     * firstId takes the counter's value 10, after which idCounter holds 11.
     */
    private static final int firstId = idCounter++;

    public static final int DR_RETURN_RESULT = 350;

    public static final String DR_RECO_RESULT = "dalravex.drcard.recoResult";

    public static final String DR_EDITED = "dalravex.drcard.edited";

    public static final String DR_FINAL_RESULT = "dalravex.drcard.finalResult";

    public int MY_SCAN_REQUEST_CODE_DR = 105;

    public static final String EXTRA_SCAN_RESULT = "dalravex.drcard.scanResult";

    /**
     * Because this field is static, the last card image outlives this activity and is shared by
     * every instance.
     */
    public static Bitmap DRCardFullImage = null;

    private CaptureHandler decodeHandler;
    private boolean surfaceReady;
    private ViewfinderView viewfinderView;

    private FrameLayout previewContainer;
    private View cameraView;
    private TextView statusTextView;
    private Button actionButton;
    boolean flashOn;

    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean shouldVibrate;
    private static final long VIBRATE_DURATION_MS = 200L;
    private int scanMode;
    private PopupWindow popupWindow;
    private boolean cameraSupported;
    private Bitmap logoBitmap;
    private CardScanner cardController;
    private EXDRCardResult lastResult = null;
    private EXDRCardResult recoResult = null;

    /**
     * The Handler is created during construction on the main thread, so it uses the main looper
     * and the popup is built on the UI thread.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == POPUP_MESSAGE_WHAT) {
                // Shows a focusable popup centered over the preview surface. Its OK button
                // dismisses it, clears the front-side flag and finishes the activity.
                int popupView = ResourceHelper.getResourceId(CardScanner.getPackageName(), "layout", "popupview");
                View pWindow = getLayoutInflater().inflate(popupView, null);
                Button okButton = pWindow.findViewById(ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "okButton"));
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        cardController.setFrontSide(false);
                        finish();
                    }
                });
                popupWindow = new PopupWindow(pWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                int parent = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "DRpreview_view");
                popupWindow.showAtLocation((View) findViewById(parent), Gravity.CENTER, 0, 0);
            }
        }
    };

    private static final int POPUP_MESSAGE_WHAT = 1001;
    public static final int PHOTO_DR = 4135;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The package name must be set before any ResourceHelper lookup below, since every layout,
        // id, drawable and raw resource is resolved through it.
        if (CardScanner.getPackageName() == null) {
            CardScanner.setPackageName(getApplicationContext().getPackageName());
        }
        cardController = CardScanner.getInstance();
        cardController.attachActivity(this);
        // The camera probe runs before CameraManager.init and before the layout is set, and its
        // outcome picks which branch below builds the screen.
        cameraSupported = hardwareSupportCheck();
        CameraManager.init(getApplication());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(ResourceHelper.getResourceId(CardScanner.getPackageName(), "layout", "drpreview"));

        if (cameraSupported) {
            // The viewfinder is always created and configured, but it is added to the container
            // only when CardScanner supplies no view of its own.
            viewfinderView = new ViewfinderView(this, null);
            viewfinderView
                    .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            previewContainer = findViewById(ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "fl_id"));
            cameraView = CardScanner.getInstance().getView();
            if (cameraView != null) {
                cameraView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                previewContainer.addView(cameraView);
            } else {
                previewContainer.addView(viewfinderView);
            }
            //设置viewfinderview的logo和引导文字
            viewfinderView.setActivity(this);


            surfaceReady = false;
            scanMode = 0;

            int logoid = ResourceHelper.getResourceId(CardScanner.getPackageName(), "drawable", "yidaoboshi");
            logoBitmap = BitmapFactory.decodeResource(this.getResources(), logoid);
            viewfinderView.setLogo(logoBitmap);

            photoInProgress = false;

            flashOn = false;

            // If the engine is not initialized, a dialog appears whose button clears the
            // front-side flag and finishes the activity.
            if (!EngineLoader.isInitialized()) {
                new AlertDialog.Builder(CaptureActivity.this)
                        .setTitle("提示")
                        .setMessage("识别核心初始化失败，请检查授权并重试")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cardController.setFrontSide(false);
                                finish();
                            }
                        })
                        .create().show();
            }
        } else {
            //摄像头不可用时显示信息
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    messageHandler.obtainMessage(POPUP_MESSAGE_WHAT).sendToTarget();
                }
            };
            // The popup is posted 100 ms later instead of being shown at once. A PopupWindow can
            // be shown only after its anchor view is attached to a window, and inside onCreate it
            // is not yet attached.
            messageHandler.postDelayed(runnable, 100);
        }
    }

    /**
     * Checks if current Android device is supporting device camera.
     * @return True value if this device supports camera, otherwise false.
     */
    public static boolean hardwareSupportCheck() {
        Camera camera = null;
        boolean cameraSupported;
        try {
            // Camera.open returns null when there is no back-facing camera and throws
            // RuntimeException when the camera cannot be opened. Only a non-null open counts as
            // support, and the camera is released at once so openCamera can claim it later.
            camera = Camera.open();
            cameraSupported = true;
        } catch (RuntimeException e) {
            cameraSupported = false;
        }
        if (camera != null) {
            if (cameraSupported) {
                camera.release();
            }
            return cameraSupported;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is skipped while a photo is being picked, because onPhotoBtnClickDR closed the
        // camera. didFinishPhotoRec repeats the same set-up when that flow ends.
        if (cameraSupported && !photoInProgress) {
            SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "DRpreview_view"))).getHolder();

            // If the surface already exists, the camera opens here; otherwise surfaceCreated opens
            // it once the surface arrives.
            if (surfaceReady) {
                openCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                // setType is ignored on API 11 and later, where the surface type is set
                // automatically.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            playBeep = true;
            AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The beep is enabled only in normal ringer mode; silent and vibrate modes turn it off
            // for this resume.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeep();
            shouldVibrate = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding is stopped before the camera driver closes. Setting the handler to null makes
        // the next successful openCamera build a fresh one.
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // An IOException shows a dialog that ends the activity, and a RuntimeException shows
            // the shared popup. In both cases the method returns before any CaptureHandler is
            // created.
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("摄像头获取失败");
            builder.setMessage("请重试");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cardController.setFrontSide(false);
                    finish();
                }
            });
            builder.setCancelable(true);
            AlertDialog alert = builder.create();
            alert.show();
            return;
        } catch (RuntimeException e) {
            messageHandler.obtainMessage(POPUP_MESSAGE_WHAT).sendToTarget();
            return;
        }
        // The handler is made only after the driver opened, and an existing one is reused rather
        // than replaced.
        if (decodeHandler == null) {
            decodeHandler = new CaptureHandler(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady stops the camera from opening twice and is reset in surfaceDestroyed, which
        // tells onResume whether to open now or wait for this callback. Nothing opens while
        // photoInProgress is set.
        if (!surfaceReady && !photoInProgress) {
            surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return decodeHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void handleDecode(EXDRCardResult result) {

        // A null result does nothing; onTouchEvent and OnShotBtnClick call this method with null.
        if (result != null) {
            // The previous static image is recycled before the new one is stored, so any other
            // holder of the old bitmap must not draw it afterwards.
            if (DRCardFullImage != null && !DRCardFullImage.isRecycled()) {
                DRCardFullImage.recycle();
            }

            DRCardFullImage = result.stdCardIm;

            cardController.setFrontSide(true);

            // setLastResult runs before handleResult, so the controller already holds this result
            // when it handles it.
            cardController.setLastResult(result);

            cardController.handleResult();
        } else {
            return;
        }
    }

    private void initBeep() {
        // The player is built only once, and later resumes reuse it. If loading the raw resource
        // throws IOException, beepPlayer becomes null and playBeepAndVibrate plays no sound.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);

            int raw = ResourceHelper.getResourceId(CardScanner.getPackageName(), "raw", "beep");
            AssetFileDescriptor file = getResources().openRawResourceFd(raw);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor may be closed as soon as setDataSource returns.
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    };

    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        // Vibration depends only on shouldVibrate, not on the ringer check that controls playBeep.
        // Each call vibrates for 200 ms.
        if (shouldVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Touches are handled only on API 14 or later with a supported camera; otherwise the
            // event is reported as unhandled.
            if (Build.VERSION.SDK_INT >= 14 && cameraSupported) {
                float screenX = event.getX();
                float screenY = event.getY();

                Point screenResolution = CameraManager.getInstance().getConfigManager().getScreenResolution();
                // The corner bounds use integer arithmetic: on a 1920x1080 screen resolution, a
                // release is ignored when x > 1536 and y < 270.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Touches in the top-right corner are ignored; elsewhere decoding restarts.
                    if (screenX > screenResolution.x * 8 / 10 && screenY < screenResolution.y / 4) {
                        return false;
                    }


                    // handleDecode(null) is a no-op here. Clearing lastResult makes the next
                    // CheckIsEqual start a new comparison, and the handler restarts preview and
                    // decoding.
                    handleDecode(null);

                    lastResult = null;
                    if (decodeHandler != null)
                        decodeHandler.startPreviewAndDecode();
                    return true;
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in this path turns the touch into an unhandled event
            // instead of a crash.
            return false;
        }
        return false;
    }

    public void SetRecoResult(EXDRCardResult rresult) {
        recoResult = rresult;
    }

    /**
     * Returns true only when all nine text fields equal the stored result's. The first call, or
     * any difference, stores result as the new reference and returns false. For reads A, A, B the
     * answers are false, true, false.
     */
    public boolean CheckIsEqual(EXDRCardResult result) {
        boolean checked = false;
        if (lastResult == null) {
            lastResult = result;
        } else {
            if (lastResult.szName.equals(result.szName)
                    && lastResult.szSex.equals(result.szSex)
                    && lastResult.szNation.equals(result.szNation)
                    && lastResult.szCardID.equals(result.szCardID)
                    && lastResult.szAddress.equals(result.szAddress)
                    && lastResult.szBirth.equals(result.szBirth)
                    && lastResult.szIssue.equals(result.szIssue)
                    && lastResult.szClass.equals(result.szClass)
                    && lastResult.szValid.equals(result.szValid)) {
                checked = true;
            } else {
                lastResult = result;
            }
        }
        return checked;
    }

    public ShutterCallback getShutterCallback() {
        return shutterCallback;
    }

    public void OnFlashBtnClick(View view) {
        // flashOn mirrors the torch state set here. It starts false in onCreate, so the first
        // click turns the torch on.
        if (flashOn) {
            CameraManager.getInstance().setTorchOff();
            flashOn = false;
        } else {
            CameraManager.getInstance().setTorchOn();
            flashOn = true;
        }
    }

    public void OnShotBtnClick(View view) {
        // handleDecode(null) has no effect, so the click only stops scanning in the capture
        // handler when one exists.
        handleDecode(null);
        if (decodeHandler != null)
            decodeHandler.stopScan();
    }

    private final ShutterCallback shutterCallback = new ShutterCallback() {

        @Override
        public void onShutter() {
            AudioManager volMgr = (AudioManager) getSystemService(AUDIO_SERVICE);
            // On the camera shutter, a system sound effect plays through AudioManager rather than
            // the beep player.
            volMgr.playSoundEffect(AudioManager.FLAG_PLAY_SOUND);
        }
    };

    private final String cardImageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/exidcard/";
    private final String dataDir = "/data/data/com.exidcard";
    private RecognitionController photoCaptureHelper;
    /**
     * While this is true, onResume and surfaceCreated leave the camera closed; didFinishPhotoRec
     * clears it.
     */
    private boolean photoInProgress;

    public void onPhotoBtnClickDR() {
        cardController.setCardHandled(true);
        // The decode handler and camera driver shut down before the picker starts, so no preview
        // runs behind it. onActivityResult forwards a PHOTO_DR result to this helper.
        photoInProgress = true;
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.getInstance().closeDriver();
        Log.d(LOG_TAG, "DR photo");
        photoCaptureHelper = new RecognitionController(this);
        photoCaptureHelper.pickImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with PHOTO_DR reaches the helper. A cancel of any request restarts the
        // camera, and OK results with other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_DR) {
                Log.d(LOG_TAG, "DR received data");
                photoCaptureHelper.onImagePicked(data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            didFinishPhotoRec();
        }

    }

    @SuppressLint("NewApi")
    public void didFinishPhotoRec() {
        // This repeats onResume's set-up without its cameraSupported check. It first clears
        // photoInProgress so surfaceCreated may open the camera again.
        photoInProgress = false;
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "DRpreview_view"))).getHolder();
        if (surfaceReady) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        shouldVibrate = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view from CardScanner is detached because an Android view can have only one parent.
        // It could not join another container while still attached here.
        if (cameraView != null)
            previewContainer.removeView(cameraView);

        if (beepPlayer != null) {
            // Releasing the player frees its native resources; setting it to null keeps the
            // released instance from being used again.
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    // 返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back gives the controller an empty result and clears the front side before
            // finishing, so the previously stored result is replaced. The key event still goes on
            // to the superclass.
            EXDRCardResult result = new EXDRCardResult();
            cardController.setFrontSide(false);
            cardController.setLastResult(result);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
