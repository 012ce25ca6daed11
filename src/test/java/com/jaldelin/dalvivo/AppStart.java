/*
 * Runs the app from its launch intent under Robolectric and follows whatever screens it opens for
 * a bounded time. start loops: it advances the main looper, runs started services through
 * runService, taps through the intro and opens each next started activity with open. report prints
 * each screen's visible texts and saves a PNG of it. texts and collect supply the text signature
 * that tells whether a screen has changed. Host.server has to run before the app makes requests,
 * and Host.device before the first activity needs permissions or a location.
 */
package com.jaldelin.dalvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.Overlay;
import com.dalvivo.framework.android.adapter.BaseViewPageAdapter;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.ui.activity.HomeActivity;
import com.jaldelin.dalvivo.ui.activity.IntroActivity;
import com.jaldelin.dalvivo.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.StandInServer;

/**
 * The app's start, run on the Robolectric host (README: the start command). The stand-in server
 * answers on this machine, the device gives its permissions and a location fix, and the launcher
 * goes on by itself for a bounded time, the device running the services it starts; where a user's
 * tap is needed (the intro's last page) the runner taps. Each screen that shows is printed with its
 * texts (home also with the parkings on its map) and saved under target/screens/; at the end, what
 * the server received.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = Host.server();
        Host.device();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = open(launch);
        // The run length comes from the system property "seconds" and is 20 by default, so
        // -Dseconds=60 runs for a minute.
        long end = System.currentTimeMillis() + Long.getLong("seconds", 20) * 1000;
        int screen = 0;
        // screen numbers the saved PNGs; texts keeps the current screen's signature so it can be
        // compared when that screen is left.
        String texts = report(shown, screen++);
        while (System.currentTimeMillis() < end) {
            // Each pass moves the main looper's clock on by 200 ms, so delayed posts fire; the
            // short real sleep lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            // Drains every service start queued since the last pass.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                runService(service);
            }
            // The intro waits for a tap, so the runner taps on every pass until the intro is
            // finishing.
            if (shown instanceof IntroActivity && !shown.isFinishing()) {
                tapLastPage((IntroActivity) shown);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped.
            if (next != null && next.getComponent() != null) {
                // The screen being left is reported again only if its texts changed since its last
                // report, so a screen that loaded data shows both states.
                if (!texts.equals(texts(shown))) report(shown, screen++);
                shown = open(next);
                texts = report(shown, screen++);
            }
        }
        // Reports the final state of the last screen, numbered after all the others.
        report(shown, screen);
        System.out.println("SERVER received:");
        for (StandInServer.Call call : server.calls) System.out.println("  " + call.path + " " + call.params);
    }

    /**
     * Keyed by class name, so a second start reaches the service already created, as on a device.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Start ids rise by one per start across all services, so the first start gets 1.
     */
    private int starts;

    /** The device runs the services the app starts; one that runs already gets the new start. */
    private void runService(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, service);
        }
        // startCommand is given flags 0 and the next start id.
        service.withIntent(intent).startCommand(0, ++starts);
    }

    /** The user swipes to the intro's last page and taps it. */
    private static void tapLastPage(IntroActivity intro) {
        ViewPager pager = intro.findViewById(R.id.intro_viewpager);
        // Jumps without animation, so the current page is set at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Lets the pager lay out that page before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((BaseViewPageAdapter<?>) pager.getAdapter()).getCurrentView().findViewById(R.id.intro_image).performClick();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // setup drives the activity through create, start and resume and makes it visible, so the
        // returned activity is ready to draw and report.
        return controller.setup().get();
    }

    private static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static String report(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        String texts = texts(activity);
        System.out.println("SHOWING " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("  texts:" + texts);
        if (activity instanceof HomeActivity) {
            StringBuilder parkings = new StringBuilder();
            for (Overlay overlay : ((HomeActivity) activity).mBaiduMap.getOverlays()) {
                Bundle extra = overlay.getExtraInfo();
                Object parking = extra == null ? null : extra.get(Constants.PARKING_ENTITY_KEY);
                if (parking != null) parkings.append(" [").append(((ParkingEntity) parking).parkingName).append(']');
            }
            System.out.println("  parkings on the map:" + parkings);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third screen, if it is a HomeActivity, is saved as 2-HomeActivity.png,
        // because numbering starts at 0.
        File png = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + png);
        return texts;
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
