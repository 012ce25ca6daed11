// Stand-in for TakePhoto's TakePhoto (com.jph.takephoto); the real library is not served.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a picture with the device's camera app into a given file, or picks one from its gallery
 * (copied into the cache), and hands the file to the listener. The activity passes its
 * onActivityResult here. No crop or compression: the picture's own file is the one to upload.
 */
public class TakePhoto {
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private static final int CAPTURE = 0x7a01;
    private static final int PICK = 0x7a02;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri captureUri;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The camera app writes the picture to outPutUri, a file Uri, handed to it through the app's
     * FileProvider (authority: package name + ".fileprovider") where that provider covers the file.
     */
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Uri target = outPutUri;
        try {
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
        } catch (RuntimeException e) {
            // no provider for that file: the camera gets the file Uri itself
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), CAPTURE);
    }

    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File file;
        try {
            file = requestCode == CAPTURE ? new File(captureUri.getPath()) : copy(data.getData());
        } catch (Exception e) {
            listener.takeFail(null, e.getMessage());
            return;
        }
        if (file.length() == 0) {
            listener.takeFail(null, "no picture: " + file);
            return;
        }
        TImage image = TImage.of(file.getPath(), requestCode == CAPTURE ? TImage.FromType.CAMERA : TImage.FromType.OTHER);
        image.setCompressPath(file.getPath());
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        listener.takeSuccess(TResult.of(images));
    }

    /** Copies a picked picture into the cache, where it can be uploaded as a file. */
    private File copy(Uri uri) throws Exception {
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
