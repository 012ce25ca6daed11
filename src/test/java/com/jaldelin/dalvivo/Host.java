package com.jaldelin.dalvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import android.support.v4.content.FileProvider;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.jaldelin.dalvivo.util.IntentKeys;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/**
 * The host's part in tests: the stand-in server with IntentKeys.host pointed at it, and a bounded
 * wait that idles the main looper, where Volley answers arrive.
 */
public final class Host {

    public static StandInServer server() throws IOException {
        // ButterKnife turns clicks back on from the main looper, which a test may end before running.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        StandInServer server = StandInServer.start();
        IntentKeys.host = server.url();
        return server;
    }

    /**
     * What a device gives: every permission the manifest asks for, and a location fix in a city
     * (AMap's city code comes with the fix's extras).
     */
    public static void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test's app has new folders; FileProvider keeps the roots of the first it saw.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // WelcomeActivity asks for permissions under blank names; the host grants what it asks for.
        shadowOf(app).grantPermissions("");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5728);
        fix.setLongitude(104.0668);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("cityCode", "028");
        extras.putString("city", "成都市");
        extras.putString("address", "天府广场");
        fix.setExtras(extras);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
