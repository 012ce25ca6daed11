package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.SystemSettingKey;
import com.jaldelin.dalvivo.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;

/** WebActivity's pages, and the dalvivo:// links in them going through the router and DalviVoApp's callback. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aKeyedPageComesFromTheSettingsWithTheTitleAndTheTokenUserAgent() throws Exception {
        // Token t1 is saved before the screen is built, so it appears in the JSON prefix of the
        // user agent.
        PrefsHelper.saveValue(app, PrefsHelper.PrefKey.USER_TOKEN, "t1");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("key", SystemSettingKey.HELPCENTER.key).putExtra("title", SystemSettingKey.HELPCENTER.name)).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        Host.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("HelpCenter", server.last("/app/setting.json").params.get("key"));
        assertEquals(server.url() + "/pages/HelpCenter.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertTrue(page.getSettings().getUserAgentString().startsWith("{\"platform\":\"dalvivo-app\", \"os\": \"android\", \"token\": \"t1\"}###"));
    }

    @Test
    public void dalvivoLinksInAPageOpenTheirScreenWithPathAndQueryParameters() {
        WebView page = page();
        // Each row holds the link, the expected activity's simple name, an extra key and its
        // value; a null key skips the extra check. The recharge row shows that the query part
        // stays out of chargeId.
        String[][] links = {
                {"dalvivo://waituse/o1", "StartUseCarHomeNewActivity", "orderid", "o1"},
                {"dalvivo://inusedetail/o2", "UsingCarActivityNew", "orderid", "o2"},
                {"dalvivo://recharge/12?from=home", "RechargePayTypeActivity", "chargeId", "12"},
                {"dalvivo://wallet", "UserWalletActivity", null, null},
                {"dalvivo://coupons", "UserCouponsActivity", null, null}};
        for (String[] link : links) {
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link[0]));
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The link is the assertion message, so a failure names its row.
            assertEquals(link[0], "com.jaldelin.dalvivo.ui.activity." + link[1], opened.getComponent().getClassName());
            if (link[2] != null) assertEquals(link[3], opened.getStringExtra(link[2]));
        }
    }

    @Test
    public void theAppsCallbackShowsAlertsAsksForLoginAndOnlyLogsUnknownLinks() {
        WebView page = page();
        // In an alert link the two path segments become the dialog's title and content.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "dalvivo://alert/还车提示/请关好车门");
        MaterialDialog alert = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("还车提示", alert.getTitleView().getText().toString());
        assertEquals("请关好车门", alert.getContentView().getText().toString());

        // login=true opens LoginActivity with forward -1 instead of the wallet, and no second
        // activity starts.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "dalvivo://wallet?login=true");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(-1, login.getIntExtra("forward", 0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // An unknown route starts no activity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "dalvivo://nosuchscreen/1");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private WebView page() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("url", server.url() + "/pages/activity.html")).setup().get();
        return web.findViewById(R.id.web_view);
    }
}
