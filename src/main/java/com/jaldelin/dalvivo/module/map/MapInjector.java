/*
 * Copies the bundled map style JSON from assets into the app's files directory on each call, then
 * registers that copy's absolute path with MapView. An IOException skips the registration.
 */
package com.jaldelin.dalvivo.module.map;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.dalvivo.framework.android.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 为地图界面注入个性化地图样式：MapActivity随后开启个性化地图(setMapCustomEnable)，
 * 样式文件需要先从assets复制到内部存储并注册给MapView
 */
public class MapInjector {
    private static final String MAP_STYLE_FILE = "map_style_json.json";

    public void inject(Activity activity) {
        File file = new File(activity.getFilesDir(), MAP_STYLE_FILE);
        try {
            FileUtil.writeToFile(activity.getAssets().open(MAP_STYLE_FILE), file);
            // Registration follows the copy, so a copy that throws never gets registered.
            MapView.setCustomMapStylePath(file.getAbsolutePath());
        } catch (IOException e) {
            // 复制失败时地图保持默认样式
            e.printStackTrace();
        }
    }
}
