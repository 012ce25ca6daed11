/*
 * Opens MapNavigator.showMapChooser on a bare activity and reads the AlertDialog it shows, which
 * lists AMap first and Baidu Maps second. Picking an app the package manager does not know shows a
 * not-installed message and starts nothing. After a package named com.autonavi.minimap is added
 * through the shadow package manager, the same pick starts an intent bound to that package.
 */
package com.jaldelin.dalvivo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The navigation chooser that the map screens open (MapNavigator, where NavigationUtil's callers now go). */
@RunWith(RobolectricTestRunner.class)
public class MapNavigatorTest {

    @Test
    public void theChooserOffersTheKnownMapsAndTellsWhenOneIsNotInstalled() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MapNavigator.showMapChooser(screen, new LatLng(30.57, 104.06), MapNavigator.ROUTE_WALKING, MapNavigator.MAP_AMAP, "车辆位置");
        ListView maps = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("高德地图", maps.getAdapter().getItem(0));
        assertEquals("百度地图", maps.getAdapter().getItem(1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("未安装高德地图", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(screen.getPackageManager()).installPackage(amap);
        MapNavigator.showMapChooser(screen, new LatLng(30.57, 104.06), MapNavigator.ROUTE_WALKING, MapNavigator.MAP_AMAP, "车辆位置");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // dlat and dlon carry the LatLng as given, 30.57 and 104.06, and dname is the label passed
        // through Uri.encode.
        assertTrue(route.getDataString().contains("dlat=30.57&dlon=104.06&dname=" + Uri.encode("车辆位置")));
    }
}
