package com.jaldelin.dalvivo.core.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * Base of the screens that take a photo with the camera or pick one from the gallery; the picture
 * comes back through takeSuccess, takeFail or takeCancel.
 */
public abstract class BasePhotoActivity extends BaseRequestActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    /**
     * What the user chose in the PhotoSourceDialog.
     */
    public interface PhotoSourceListener {
        void onClickTakePhoto();

        void selectPhotoFromGallery();
    }

    /**
     * Asks whether to take a new photo or to choose one from the gallery, and tells the screen.
     */
    public static class PhotoSourceDialog {
        private final Activity activity;
        private final PhotoSourceListener listener;

        public <T extends Activity & PhotoSourceListener> PhotoSourceDialog(T activity) {
            this.activity = activity;
            this.listener = activity;
        }

        public void show() {
            new MaterialDialog.Builder(activity)
                    .items("拍照", "从相册选择")
                    .itemsCallback((dialog, itemView, position, text) -> {
                        if (position == 0) {
                            listener.onClickTakePhoto();
                        } else {
                            listener.selectPhotoFromGallery();
                        }
                    })
                    .show();
        }
    }

    protected TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this, this);
        }
        return takePhoto;
    }

    /**
     * The camera writes the photo into file.
     */
    protected void takePhoto(File file) {
        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
    }

    protected void chosePhotoFromGallery() {
        getTakePhoto().onPickFromGallery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * The user went back without a photo: the screen stays as it was.
     */
    @Override
    public void takeCancel() {
    }
}
