// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map); the real SDK is not served.
// A plain FrameLayout that draws no map; its BaiduMap keeps what the app puts on it, and a shown
// InfoWindow's view is laid over it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // No map is drawn, so there are no controls, no custom style and nothing to pause or free.
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public static void setMapCustomEnable(boolean enable) {
    }

    public static void setCustomMapStylePath(String path) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
