package com.jaldelin.dalvivo.util;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders for downloads and photos (inside the FileProvider paths, so the installer
 * and the camera app can be handed them) and fresh photo file names.
 */
public class FileUtil {

    public static File getDownloadDir(Context context) {
        return makeDir(context.getExternalFilesDir(null), context.getFilesDir(), "download");
    }

    public static File getPhotoDir(Context context) {
        return makeDir(context.getExternalCacheDir(), context.getCacheDir(), "photo");
    }

    /**
     * A name of its own for each capture, so that a new photo never overwrites an earlier one.
     */
    public static String newPhotoFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The external folder when there is one, else the internal one.
     */
    private static File makeDir(File external, File internal, String name) {
        File dir = new File(external != null ? external : internal, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
