/*
 * Walks the account flows against the StandInServer: login by SMS code, the user centre and its
 * rows, profile editing with avatar upload, nickname checks, settings, logout and the account
 * state screen. Most tests first log in through the login helper, which leaves the token, phone,
 * nickname and credit state in PrefsHelper for later screens to read. Tests assert on the server
 * call log, preferences, toasts and the intents each screen starts. Robolectric does not link
 * activities, so started intents are built into activities by hand and results are handed back
 * with receiveResult.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.PrefsHelper.PrefKey;

import java.time.Duration;
import java.nio.file.Files;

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

/** Login, user centre, profile, settings and account state against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The phone used by every login and expected back in requests and preferences.
     */
    private static final String SIM = "13800001234";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Host.device();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns "" when the key is absent, so asserts after logout compare against "".
     */
    private String pref(PrefKey key) {
        return PrefsHelper.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** The home screen's user button: the login screen when logged out, else the user centre. */
    private Intent userButton() {
        // A fresh home screen on each call, so the button reflects the current login state.
        NormalHomeActivity home = Robolectric.buildActivity(NormalHomeActivity.class).setup().get();
        home.findViewById(R.id.user).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Logs in on the login screen started by intent: SMS code (the stand-in texts the last four digits), agreement, login. */
    private LoginActivity login(Intent intent) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(SIM);
        login.findViewById(R.id.get_sms_code_layout).performClick();
        TextView countdown = login.findViewById(R.id.get_sms_code_txt);
        // Waiting for "59s" shows the SMS request went through and the countdown started; the
        // button stays disabled during it.
        Host.idleUntil(() -> "59s".equals(countdown.getText().toString()));
        assertFalse(login.findViewById(R.id.get_sms_code_layout).isEnabled());
        ((EditText) login.findViewById(R.id.sms_code)).setText(SIM.substring(7));
        // Without the ticked agreement, login stops at the agreement toast, as the second test
        // shows.
        login.findViewById(R.id.login_agree_cb).performClick();
        login.findViewById(R.id.login).performClick();
        // Login finishes the screen on success; polling for that keeps the asserts until the login
        // request has returned.
        Host.idleUntil(login::isFinishing);
        return login;
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails right away if the intent targets another screen, instead of failing later on a
        // view lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A click, then the main looper runs what it posted (ButterKnife's debounce lets the next click through). */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginFromHomeStoresTheUserAndGoesOnToTheUserCentre() throws Exception {
        LoginActivity login = login(userButton());
        // The SMS request carried the phone under the sim parameter.
        assertEquals(SIM, server.last("/app/smsCode.json").params.get("sim"));
        // The login reply fills nickname, phone, credit state and a non-empty token in
        // preferences.
        assertEquals("用户1234", pref(PrefKey.USER_NICKNAME));
        assertEquals(SIM, pref(PrefKey.USER_PHONE));
        assertEquals("未认证", pref(PrefKey.USER_CREDIT_STATE));
        assertNotEquals("", pref(PrefKey.USER_TOKEN));
        // A login reached from the home button goes on to the user centre.
        assertEquals(UserCenterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // After 60 seconds the countdown has ended and the button shows its first label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.get_sms_code_txt)).getText().toString());
    }

    @Test
    public void loginChecksPhoneCodeAndAgreementAndForwardMinusOneOpensNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("forward", -1);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText phone = screen.findViewById(R.id.phone);
        // A ten-digit number is rejected locally with a toast and no request.
        phone.setText("2380000123");
        screen.findViewById(R.id.get_sms_code_layout).performClick();
        assertEquals(screen.getString(R.string.error_phone_number), ShadowToast.getTextOfLatestToast());
        phone.setText(SIM);
        // Each missing step stops login with its own toast, first the code and then the agreement;
        // the null asserts show neither the SMS nor the login request went out.
        screen.findViewById(R.id.login).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.sms_code)).setText("1234");
        screen.findViewById(R.id.login).performClick();
        assertEquals("请勾选《Gofun注册及租赁服务协议》", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/app/smsCode.json"));
        assertNull(server.last("/user/login.json"));

        // With forward set to -1, a successful login finishes without starting any screen.
        assertNull(shadowOf(login(intent)).getNextStartedActivity());
    }

    @Test
    public void userCentreShowsTheUserAndOpensTheAccountScreens() throws Exception {
        // An empty Intent has no forward extra; the login is done only for the state it stores.
        login(new Intent());
        UserCenterActivity centre = start(userButton(), UserCenterActivity.class);
        TextView name = centre.findViewById(R.id.user_center_name);
        // The centre fills the name asynchronously, so the test polls before reading other fields.
        Host.idleUntil(() -> "用户1234".equals(name.getText().toString()));
        assertEquals(SIM, ((TextView) centre.findViewById(R.id.user_center_phone)).getText().toString());
        // rows and screens are parallel arrays: row i must open screen i.
        int[] rows = {R.id.user_center_info_layout, R.id.user_center_wallet_layout, R.id.user_center_coupons_layout,
                R.id.user_center_state_layout, R.id.user_center_credit_layout, R.id.user_center_sesame_layout, R.id.user_center_set_layout};
        Class<?>[] screens = {UserInfoActivity.class, UserWalletActivity.class, UserCouponsActivity.class,
                UserCheckStateActivity.class, ManageCreditActivity.class, SesameCreditActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(centre, rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void profileUploadsTheAvatarAndSavesTheNicknameFromModifyUserName() throws Exception {
        login(new Intent());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Tapping the avatar shows a source chooser; its first row starts the camera for a result.
        click(info, R.id.header);
        MaterialDialog source = (MaterialDialog) ShadowDialog.getLatestDialog();
        source.getRecyclerView().getChildAt(0).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes three bytes to the screen's camera file, so the upload has content to send.
        Files.write(info.file.toPath(), new byte[]{1, 2, 3});
        // The result carries no data intent; the screen reads the file it prepared itself.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // returnPath is set when the upload reply arrives.
        Host.idleUntil(() -> info.returnPath != null);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SIM, server.last("/asyncUpload.json").params.get("sim"));

        Intent modify = click(info, R.id.userinfo_name_layout);
        ModifyUserNameActivity name = start(modify, ModifyUserNameActivity.class);
        ((EditText) name.findViewById(R.id.modify_name_et)).setText("小明");
        name.findViewById(R.id.modify_name_save_tv).performClick();
        assertTrue(name.isFinishing());
        // The nickname comes back to the profile screen through ModifyUserNameActivity's result.
        shadowOf(info).receiveResult(modify, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        // Commit sends the new nickname and the uploaded returnPath as headImg.
        click(info, R.id.commit);
        Host.idleUntil(info::isFinishing);
        assertEquals("小明", server.last("/user/infoSetting.json").params.get("nickName"));
        assertEquals(info.returnPath, server.last("/user/infoSetting.json").params.get("headImg"));
        assertEquals("小明", pref(PrefKey.USER_NICKNAME));
        // The stored head image is the server URL joined with returnPath, while the request sent
        // only the path.
        assertEquals(server.url() + info.returnPath, pref(PrefKey.USER_HEAD_IMG));

        // From here the profile endpoint fails with code 1500 and a message that the screen shows
        // as a toast.
        server.on("/user/infoSetting.json", c -> {
            throw new StandInServer.Fail(1500, "昵称已被占用");
        });
        UserInfoActivity refused = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((TextView) refused.findViewById(R.id.name)).setText("小红");
        click(refused, R.id.commit);
        Host.idleUntil(() -> "昵称已被占用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        // A refused save leaves the screen open and the stored nickname unchanged.
        assertEquals("小明", pref(PrefKey.USER_NICKNAME));
    }

    @Test
    public void nicknameChecks() {
        ModifyUserNameActivity name = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        EditText edit = name.findViewById(R.id.modify_name_et);
        // Each case pairs an input with its expected toast: a blank name, an underscore, and an
        // eleven-character name; the last two share one message.
        String[][] cases = {{" ", "昵称不能为空"}, {"a_b", "昵称不能包含特殊字符"}, {"abcdefghijk", "昵称不能包含特殊字符"}};
        for (String[] c : cases) {
            edit.setText(c[0]);
            name.findViewById(R.id.modify_name_save_tv).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected names closes the screen.
        assertFalse(name.isFinishing());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((TextView) info.findViewById(R.id.name)).setText("");
        click(info, R.id.commit);
        assertEquals(info.getString(R.string.error_nickname_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/infoSetting.json"));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndCheckUpdate() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The member row passes a title extra and the help row a key extra to the screens they
        // start.
        assertEquals("Gofun分时租赁服务会员协议", click(set, R.id.user_member_layout).getStringExtra("title"));
        assertEquals("HelpCenter", click(set, R.id.help).getStringExtra("key"));
        // These three rows each open WebActivity with a url extra.
        for (int row : new int[]{R.id.recharge_protocol_layout, R.id.night_layout, R.id.charge_rule_layout}) {
            Intent web = click(set, row);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertNotNull(web.getStringExtra("url"));
        }
        assertEquals(UserInvoiceActivity.class.getName(), click(set, R.id.invoice_layout).getComponent().getClassName());
        AboutUsActivity about = start(click(set, R.id.aboutUs), AboutUsActivity.class);
        // About shows the same version text as the settings row.
        assertEquals(((TextView) set.findViewById(R.id.version_txt)).getText(),
                ((TextView) about.findViewById(R.id.about_us_version)).getText());
        click(set, R.id.version_layout);
        // The version row triggers an update check; the test waits only for that request.
        Host.idleUntil(() -> server.last("/app/update.json") != null);
    }

    @Test
    public void logoutClearsTheStoredUserAndGoesHome() throws Exception {
        login(new Intent());
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Logout sends the server request, clears token and phone to "", starts home and finishes
        // the settings screen.
        set.findViewById(R.id.logout).performClick();
        Host.idleUntil(set::isFinishing);
        assertNotNull(server.last("/user/logout.json"));
        assertEquals("", pref(PrefKey.USER_TOKEN));
        assertEquals("", pref(PrefKey.USER_PHONE));
        assertEquals(NormalHomeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountStateShowsTheStatesAndEachRowOpensItsScreen() throws Exception {
        login(new Intent());
        UserCheckStateActivity state = Robolectric.buildActivity(UserCheckStateActivity.class).setup().get();
        TextView deposit = state.findViewById(R.id.credit_tv);
        // The default reply gives this deposit text and leaves both documents not submitted.
        Host.idleUntil(() -> "未缴纳".equals(deposit.getText().toString()));
        assertEquals("未提交", ((TextView) state.findViewById(R.id.result_id_txt)).getText().toString());
        assertEquals("未提交", ((TextView) state.findViewById(R.id.result_drivingLicense_txt)).getText().toString());
        assertEquals(BindIdActivity.class.getName(), click(state, R.id.id_layout).getComponent().getClassName());
        assertEquals(BindDrivingLicenseActivity.class.getName(), click(state, R.id.drivingLicense_layout).getComponent().getClassName());
        assertEquals(DepositNewActivity.class.getName(), click(state, R.id.credit_layout).getComponent().getClassName());
    }

    @Test
    public void depositRowFollowsToDepositAndDepositStatus() throws Exception {
        login(new Intent());
        // answer[0] feeds toDeposit, and answer[1] feeds both verifyDeposit and depositStatus. The
        // handler reads the array on each call, so later changes alter the next reply.
        int[] answer = {0, 0};
        // verifyCard and verifyLicense of "99" are expected to show as verified on the ID row.
        server.on("/user/checkState.json", c -> StandInServer.model("verifyCard", "99", "verifyLicense", "99", "verifyDeposit",
                String.valueOf(answer[1]), "depositStatus", answer[1], "toDeposit", answer[0], "toDepositCause", "押金暂停缴纳"));
        ActivityController<UserCheckStateActivity> screen = Robolectric.buildActivity(UserCheckStateActivity.class).setup();
        TextView deposit = screen.get().findViewById(R.id.credit_tv);
        Host.idleUntil(() -> "未缴纳".equals(deposit.getText().toString()));
        assertEquals("已认证", ((TextView) screen.get().findViewById(R.id.result_id_txt)).getText().toString());
        // With toDeposit 0 the deposit row starts no screen and instead shows a dialog with
        // toDepositCause.
        assertNull(click(screen.get(), R.id.credit_layout));
        assertEquals("押金暂停缴纳", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        answer[0] = 1;
        answer[1] = 1;
        // Pausing and resuming makes the screen ask for its state again, now with both values at
        // 1.
        screen.pause().resume();
        Host.idleUntil(() -> "已缴纳".equals(deposit.getText().toString()));
        // With depositStatus 1 the row opens DepositActivity, where the default reply led to
        // DepositNewActivity.
        assertEquals(DepositActivity.class.getName(), click(screen.get(), R.id.credit_layout).getComponent().getClassName());
    }
}
