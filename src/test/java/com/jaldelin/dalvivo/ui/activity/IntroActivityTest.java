/*
 * Checks the intro pager's exit. A tap on the first page does nothing, while a tap on page index 2
 * stores the first-use preference, finishes the intro and starts the home screen. That captured
 * home intent then builds NormalHomeActivity, whose map must gain two parking markers, and whose
 * parking list request must carry the picked city code. tapPage drives the pager and parkings
 * counts the markers.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.baidu.mapapi.map.Overlay;
import com.dalvivo.framework.android.adapter.BaseViewPageAdapter;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void onlyATapOnTheLastPageStoresFirstUseAndOpensHomeWithTheCitysParkings() throws Exception {
        StandInServer server = Host.server();
        Host.device();
        Application app = RuntimeEnvironment.getApplication();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_viewpager);
        tapPage(pager, 0);
        // Page 0 is not the last page, so no activity is queued and the preference still reads as
        // its false default.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(PrefsHelper.getBoolean(app, PrefsHelper.PrefKey.PROP_FIRST_USE, false));

        tapPage(pager, 2);
        assertTrue(PrefsHelper.getBoolean(app, PrefsHelper.PrefKey.PROP_FIRST_USE, false));
        assertTrue(intro.isFinishing());
        // getNextStartedActivity removes the intent from the queue, so it is read once here and
        // passed straight into the home screen's builder.
        Intent home = shadowOf(app).getNextStartedActivity();
        NormalHomeActivity normalHome = Robolectric.buildActivity(NormalHomeActivity.class, home).setup().get();
        // The parking list loads asynchronously, so this polls until exactly two parking overlays
        // are on the home map.
        Host.idleUntil(() -> parkings(normalHome) == 2);
        assertEquals("028", server.last("/car/parkingNewListV2.json").params.get("userPickCityCode"));
        server.stop();
    }

    private static void tapPage(ViewPager pager, int page) {
        // Jumps without smooth scrolling, then idles the main looper so the adapter's current view
        // is the requested page before its image is clicked.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((BaseViewPageAdapter<?>) pager.getAdapter()).getCurrentView().findViewById(R.id.intro_image).performClick();
    }

    private static int parkings(NormalHomeActivity home) {
        int count = 0;
        // Only overlays whose extra info holds the parking entity key are counted; overlays with
        // no extra info are skipped before the key lookup.
        for (Overlay overlay : home.mBaiduMap.getOverlays()) {
            if (overlay.getExtraInfo() != null && overlay.getExtraInfo().containsKey(Constants.PARKING_ENTITY_KEY)) count++;
        }
        return count;
    }
}
