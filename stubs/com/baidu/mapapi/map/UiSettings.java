// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map); the real SDK is not served.
// The stand-in map takes no gestures, so there is nothing to switch.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
