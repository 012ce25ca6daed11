/*
 * Scans a QR code from the camera preview and returns its text to the caller. The surface callback
 * opens the camera once the surface exists. Each preview frame is then decoded by one reused
 * QRCodeReader, and the first frame that decodes ends the screen. Failure to open the camera also
 * ends it, and both paths go through finishWithResult. releaseCamera frees the camera there and
 * again when the surface is destroyed.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaldelin.dalvivo.core.BaseStatisticsActivity;

import java.io.IOException;

/**
 * 扫描二维码：相机预览的每一帧交给zxing识别，识别出内容后返回 result_type 1 和 result_string；
 * 相机打不开时返回 result_type 2
 */
public class QRCaptureActivity extends BaseStatisticsActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback {
    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_STRING = "result_string";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        // 预览界面准备好后才能打开相机
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            finishWithResult(RESULT_FAILED, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check in releaseCamera lets this run safely after finishWithResult has already
        // freed the camera.
        releaseCamera();
    }

    /**
     * 预览帧是NV21格式，前width*height个字节即灰度图
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole frame: for a 640 by 480 preview the source reads the first
        // 307,200 bytes, one per pixel, and the rest of the buffer is ignored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            finishWithResult(RESULT_SUCCESS, text);
        } catch (ReaderException e) {
            // 这一帧中没有可识别的二维码，等待下一帧
        } finally {
            // The reader is reset after every frame, decoded or not, so no state carries over from
            // one frame to the next.
            reader.reset();
        }
    }

    private void finishWithResult(int resultType, String resultString) {
        // The camera is freed first, which also clears its preview callback, so it stops handing
        // frames to this activity once a result is set.
        releaseCamera();
        Intent data = new Intent();
        data.putExtra(RESULT_TYPE, resultType);
        data.putExtra(RESULT_STRING, resultString);
        // RESULT_OK is returned in both cases; the caller tells success from failure only by
        // result_type, 1 or 2.
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
