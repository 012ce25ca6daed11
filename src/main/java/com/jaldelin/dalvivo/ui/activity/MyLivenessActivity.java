/*
 * Fills in the two hooks of LivenessActivity: it supplies FaceLivenessView as the detection view
 * and handles the returned images, which arrive as byte arrays keyed by name. Only the
 * "image_action1" image is saved, to a file in the external cache named by the current time in
 * milliseconds. Its absolute path is stored as "file_path" in the activity's shared JSON object,
 * which is created if it does not exist yet.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.widget.RelativeLayout;

import com.jaldelin.dalvivo.util.FileUtils;
import com.jaldelin.dalvivo.util.liveness.FaceLivenessView;
import com.megvii.livenesslib.LivenessView;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体检测案例
 */

public class MyLivenessActivity extends LivenessActivity {

    @Override
    protected LivenessView createLivenessView(RelativeLayout relativeLayout) {
        return new FaceLivenessView(this, relativeLayout);
    }


    @Override
    protected void onLivenessResult(Map<String, byte[]> map) {
        for (String key : map.keySet()) {
            byte[] data = map.get(key);
            // The best photo and the panorama image are ignored; the action photo is the only
            // entry written to disk.
            if (key.equals("image_best")) {
                //最佳照片
            } else if (key.equals("image_env")) {
                //全景图 无需处理
            } else if (key.equals("image_action1")) {
                //动作照片，保存到缓存目录
                File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                // The cache directory is created if it does not exist, so that writeBytesToFile
                // has a folder to write into.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                FileUtils.writeBytesToFile(data, file);
                try {
                    // The JSON object is created only when none exists, so keys already placed
                    // there by LivenessActivity are kept and "file_path" is added or replaced.
                    if (getJsonObject() == null) {
                        setJsonObject(new JSONObject());
                    }
                    getJsonObject().put("file_path", file.getAbsolutePath());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
