// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map); the real SDK is not
// served. What BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
