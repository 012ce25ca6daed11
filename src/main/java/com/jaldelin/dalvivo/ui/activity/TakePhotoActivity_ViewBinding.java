/*
 * Wires a TakePhotoActivity to the views of its layout and later tears that wiring down. The
 * two-argument constructor looks up the camera view, its frame and its mask by id and stores them
 * in the activity's fields. It then routes the flash toggle's checked state to toggleFlash and
 * taps on the shutter view to takePicture. unbind may run once after construction: it nulls the
 * activity fields, removes both listeners and drops the views it held.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.jaldelin.dalvivo.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {
    private TakePhotoActivity target;
    private View flashBtn;
    private View takePhotoBtn;

    @UiThread
    public TakePhotoActivity_ViewBinding(TakePhotoActivity activity) {
        // The window's decor view is used as the root, so each id is looked up across the whole
        // activity window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TakePhotoActivity_ViewBinding(TakePhotoActivity activity, View view) {
        this.target = activity;
        activity.mCameraView = Utils.findRequiredViewAsType(view, R.id.camera, "field 'mCameraView'", CameraView.class);
        activity.cameraClyt = Utils.findRequiredViewAsType(view, R.id.camera_clyt, "field 'cameraClyt'", FrameLayout.class);
        activity.cameraMask = Utils.findRequiredView(view, R.id.camera_mask, "field 'cameraMask'");
        // The flash view is kept in a field so that unbind can remove its listener later; the cast
        // below throws a ClassCastException if the view with this id is not a CompoundButton.
        this.flashBtn = Utils.findRequiredView(view, R.id.flash_btn, "method 'toggleFlash'");
        ((CompoundButton) this.flashBtn).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.toggleFlash(isChecked);
            }
        });
        this.takePhotoBtn = Utils.findRequiredView(view, R.id.take_photo_btn, "method 'takePicture'");
        // DebouncingOnClickListener lets the first of several rapid taps through and drops the
        // others, so a quick double tap does not take two photos.
        this.takePhotoBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.takePicture(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakePhotoActivity activity = this.target;
        // A null target means unbind has already run, so a second call throws instead of returning
        // quietly.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mCameraView = null;
            activity.cameraClyt = null;
            activity.cameraMask = null;
            ((CompoundButton) this.flashBtn).setOnCheckedChangeListener(null);
            this.flashBtn = null;
            this.takePhotoBtn.setOnClickListener(null);
            this.takePhotoBtn = null;
        }
    }
}
