package com.jaldelin.dalvivo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapNavigator {

    public static final int MAP_AMAP = 1;

    public static final int MAP_BAIDU = 2;

    public static final int ROUTE_DRIVING = 1;

    public static final int ROUTE_WALKING = 2;

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Entries are rebuilt on each call to showMapChooser, so they reflect the apps installed at
     * the time of the latest scan.
     */
    private static final Map<String, PackageInfo> installedPackages = new ConcurrentHashMap<>();

    public static void showMapChooser(final Context context, final LatLng destinationLatLng,
                                      final int routeType, final int defaultMapType, final String endName) {
        PackageManager packageManager = context.getPackageManager();
        // Clearing first ensures an app removed since the last scan is not still reported as
        // installed.
        installedPackages.clear();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            if (packageInfo.packageName.equals(BAIDU_MAP_PACKAGE)) {
                installedPackages.put(BAIDU_MAP_PACKAGE, packageInfo);
            } else if (packageInfo.packageName.equals(AMAP_PACKAGE)) {
                installedPackages.put(AMAP_PACKAGE, packageInfo);
            }
        }
        // The array order fixes what which means: 0 is AMap and 1 is Baidu Map. Reordering the
        // items means changing the branches below. The preselected index 0 marks AMap as checked
        // when the dialog opens.
        final String[] items = {"高德地图", "百度地图"};
        AlertDialog.Builder singleWayDialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // A null result means the latest scan did not find AMap.
                            PackageInfo packageInfo = installedPackages.get(AMAP_PACKAGE);
                            String message;
                            message = context.getResources().getString(R.string.error_not_install_autonavi_map);
                            Intent intent;
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            String localPoi = "我的位置";
                            String poi = Uri.encode(endName);
                            // ROUTE_DRIVING maps to t=2. Any other routeType, walking included,
                            // maps to t=4. endName is URI-encoded before insertion.
                            Uri uri = Uri.parse("androidamap://route?sourceApplication=softname&slat=&slon=" +
                                    "&sname=" + localPoi + "&dlat=" + destinationLatLng.latitude
                                    + "&dlon=" + destinationLatLng.longitude
                                    + "&dname=" + poi + "&dev=0&did=BGVIS2&m=2&t=" +
                                    (routeType == 1 ? "2" : "4"));
                            intent.setData(uri);
                            // Restricting the intent to the AMap package means no other app can
                            // handle the route URI.
                            intent.setPackage(AMAP_PACKAGE);
                            // When AMap is missing, the user sees the not-installed message
                            // instead of a launch.
                            if (packageInfo == null) {
                                new AlertDialog.Builder(context).setTitle(R.string.dialog_title)
                                        .setMessage(message).create().show();
                            } else {
                                if (intent != null) {
                                    context.startActivity(intent);
                                }

                            }
                        } else if (which == 1) {
                            // Requires DalviVoApp as the application class. The current location
                            // becomes the route start.
                            AMapLocation mapLocation = ((DalviVoApp) context.getApplicationContext()).getCurLocation();
                            // getCurLocation must return a non-null location here. Its coordinates
                            // reach the Baidu SDK as given.
                            LatLng startLatLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
                            LatLng endLatLng = new LatLng(destinationLatLng.latitude, destinationLatLng.longitude);

                            RouteParaOption routePara = new RouteParaOption().startName("我的位置").startPoint(startLatLng)
                                    .endPoint(endLatLng).endName(endName);
                            try {
                                // A routeType other than the two constants opens nothing, and the
                                // dialog is still dismissed.
                                if (routeType == MapNavigator.ROUTE_DRIVING) {
                                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(routePara, context);
                                } else if (routeType == MapNavigator.ROUTE_WALKING) {
                                    BaiduMapRoutePlan.openBaiduMapWalkingRoute(routePara, context);
                                }
                            } catch (Exception e) {
                                // SDK failures are only printed, so the dialog still closes below.
                                e.printStackTrace();
                            }
                        }

                        // Runs after either choice, so the dialog closes as soon as an item is
                        // tapped.
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        singleWayDialog.create().show();
    }
}
