package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.cameraview.CameraView;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.util.IntentKeys;

import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

/**
 * The app's own quick camera (BaseUseCarActivity.startTakePhoto): the shutter writes the picture
 * to the file given as COMPRESS_IMG and hands that path back with the PHOTO_INDEX it got;
 * RESULT_FAILED when the picture could not be saved.
 */
public class TakePhotoActivity extends BaseActivity {

    /**
     * The result code of a picture that could not be saved.
     */
    public static final int RESULT_FAILED = 1000;

    @BindView(R.id.camera)
    CameraView mCameraView;
    @BindView(R.id.camera_clyt)
    FrameLayout cameraClyt;
    @BindView(R.id.camera_mask)
    View cameraMask;

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);
        photoPath = getIntent().getStringExtra(IntentKeys.COMPRESS_IMG);
        mCameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                savePicture(data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.start();
    }

    @Override
    protected void onPause() {
        mCameraView.stop();
        super.onPause();
    }

    @OnCheckedChanged(R.id.flash_btn)
    void toggleFlash(boolean isChecked) {
        mCameraView.setFlash(isChecked ? CameraView.FLASH_ON : CameraView.FLASH_OFF);
    }

    @OnClick(R.id.take_photo_btn)
    void takePicture(View view) {
        mCameraView.takePicture();
    }

    private void savePicture(byte[] data) {
        try (FileOutputStream out = new FileOutputStream(photoPath)) {
            out.write(data);
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_FAILED);
            finish();
            return;
        }
        // The extras go back as they came: COMPRESS_IMG now names the picture.
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
