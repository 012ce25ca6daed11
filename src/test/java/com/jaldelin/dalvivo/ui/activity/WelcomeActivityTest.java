/*
 * Drives WelcomeActivity under Robolectric the way the launcher starts it, against the HTTP server
 * that Host.server() makes for each test, and checks where the splash screen leads: to
 * IntroActivity or NormalHomeActivity, or nowhere when the network or a permission fails. Each
 * test builds the activity with start() or launch(). It then polls with Host.idleUntil until the
 * main looper has produced the expected view state, toast or started activity; next() and toast()
 * wrap those waits. The server is made in setUp and stopped in tearDown, so each handler
 * registered with server.on lasts for one test only.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.receiver.GTIntentService;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.PrefsHelper.PrefKey;
import com.yanzhenjie.permission.PermissionActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

/** The app's start from its launcher, and the network's error paths as the start meets them. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Recreated in setUp for every test; its recorded calls and last requests show what the
     * activity sent.
     */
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

    /**
     * Resolves the launcher intent and asserts that it names WelcomeActivity, so a manifest that
     * launches another activity fails here. setup() runs create, start and resume, and 100 ms of
     * main-looper time lets work posted on start begin.
     */
    private ActivityController<WelcomeActivity> start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return welcome;
    }

    private WelcomeActivity launch() {
        return start().get();
    }

    /**
     * Returns the class name of the next activity the app started. The shadow's started-activity
     * queue is consumed, so a second call waits for a further start.
     */
    private String next() throws Exception {
        // also lets ButterKnife's click debouncer re-enable clicks before the next test
        shadowOf(Looper.getMainLooper()).idle();
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda store the intent it found, because a captured local
        // must be effectively final.
        Host.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /**
     * Waits until the newest toast shows exactly this text; an earlier toast with the same text
     * would also satisfy it.
     */
    private void toast(String text) throws Exception {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSplashAdLeadsToIntroOnAFirstLaunchAndHomeOnALaterOne() throws Exception {
        Host.device();
        assertTrue(app instanceof DalviVoApp);
        WelcomeActivity welcome = launch();
        Host.idleUntil(() -> welcome.findViewById(R.id.splash_skip_llyt).isShown());
        assertNotNull(((ImageView) welcome.findViewById(R.id.splash_ad)).getDrawable());
        // Four seconds of looper time outlasts the countdown, which starts at "3s" on
        // splash_skip_txt, so the activity leads on without a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(IntroActivity.class.getName(), next());

        // With PROP_FIRST_USE set to true, the second launch is expected to lead to
        // NormalHomeActivity instead of IntroActivity.
        PrefsHelper.putBoolean(app, PrefKey.PROP_FIRST_USE, true);
        WelcomeActivity later = launch();
        Host.idleUntil(() -> later.findViewById(R.id.splash_skip_llyt).isShown());
        later.findViewById(R.id.splash_skip_llyt).performClick();
        assertEquals(NormalHomeActivity.class.getName(), next());
    }

    @Test
    public void comingBackDuringTheAdCountsAgainAndLeadsOnOnce() throws Exception {
        Host.device();
        ActivityController<WelcomeActivity> splash = start();
        TextView count = splash.get().findViewById(R.id.splash_skip_txt);
        Host.idleUntil(() -> count.getText().toString().equals("3s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Leaves and returns 1.5 s into the countdown; the count must show "3s" again, and after
        // it runs out exactly one activity is started, which the assertNull on the queue checks.
        splash.pause().stop().restart().start().resume();
        Host.idleUntil(() -> count.getText().toString().equals("3s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(IntroActivity.class.getName(), next());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aBrokenAdImageAndAFailedIconAnswerStillLeadOn() throws Exception {
        Host.device();
        // The ad points at /img/none.png, which no handler in this test registers, and the icon
        // request fails with code 1500; the start must still reach IntroActivity.
        server.on("/app/bootImage.json", c -> StandInServer.model("imgUrl", server.url() + "/img/none.png", "playTime", 3));
        server.on("/app/parkingIcon.json", c -> {
            throw new StandInServer.Fail(1500, "图标维护中");
        });
        launch();
        toast("图标维护中");
        assertEquals(IntroActivity.class.getName(), next());
    }

    @Test
    public void theTokenCheckReportsThePushIdAndStoresTheUserAnErrorClearsTheLogin() throws Exception {
        Host.device();
        // Hands the push client id "cid-7" to the service the same way a push registration would,
        // so the token check can send it as pushToken.
        Robolectric.setupService(GTIntentService.class).onReceiveClientId(app, "cid-7");
        PrefsHelper.putString(app, PrefKey.USER_TOKEN, login("13800001234"));
        launch();
        Host.idleUntil(() -> !PrefsHelper.getString(app, PrefKey.USER_PHONE, "").isEmpty());
        assertEquals("13800001234", PrefsHelper.getString(app, PrefKey.USER_PHONE, ""));
        assertEquals("用户1234", PrefsHelper.getString(app, PrefKey.USER_NICKNAME, ""));
        assertEquals("cid-7", server.last("/user/tokenValidate.json").params.get("pushToken"));

        // An unknown token makes the check fail; the toast appears, the phone and token prefs are
        // emptied, and the app still goes on to NormalHomeActivity.
        PrefsHelper.putString(app, PrefKey.USER_TOKEN, "expired");
        launch();
        toast("您的登陆信息已经失效，请重新登陆");
        assertEquals("", PrefsHelper.getString(app, PrefKey.USER_PHONE, ""));
        assertEquals("", PrefsHelper.getString(app, PrefKey.USER_TOKEN, ""));
        assertEquals(NormalHomeActivity.class.getName(), next());
    }

    @Test
    public void anotherCodeShowsTheServersDescAndAnHttpFailureTheNetworkError() throws Exception {
        Host.device();
        // A non-success code makes the app toast the desc string the server returned, and the
        // start still leads to IntroActivity.
        server.on("/app/bootImage.json", c -> {
            throw new StandInServer.Fail(1500, "闪屏维护中");
        });
        launch();
        toast("闪屏维护中");
        assertEquals(IntroActivity.class.getName(), next());

        // With the server stopped the request fails at the HTTP level: the toast shows
        // network_error and no activity is started.
        server.stop();
        launch();
        toast(app.getString(R.string.network_error));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRefusedPermissionShowsTheDeniedDialogAndGoesNoFurther() throws Exception {
        // Host.device() is not called here. The launch starts PermissionActivity, and its intent
        // lists the requested permissions under KEY_INPUT_PERMISSIONS.
        launch();
        Intent ask = shadowOf(app).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        // One result per requested permission, all PERMISSION_DENIED, so every request is refused.
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        Robolectric.buildActivity(PermissionActivity.class, ask).setup().get().onRequestPermissionsResult(0, asked, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("不能正常运行"));
        // No request reaches the server once the permissions are refused.
        assertTrue(server.calls.isEmpty());
    }

    /** Logs in through the server as LoginActivity does; the code sent by SMS is the phone's last four digits. */
    private String login(String sim) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ResponseEntity[] answer = new ResponseEntity[1];
        RemoteApi.sendSmsCode(activity, sim, r -> answer[0] = r, null);
        Host.idleUntil(() -> answer[0] != null);
        answer[0] = null;
        // For "13800001234", substring(7) gives "1234", the last four digits that the server takes
        // as the SMS code.
        RemoteApi.login(activity, sim, sim.substring(7), r -> answer[0] = r, null);
        Host.idleUntil(() -> answer[0] != null);
        // The server's answer carries the token in modelData; the first test stores it as
        // USER_TOKEN.
        return (String) answer[0].modelData.get("token");
    }
}
