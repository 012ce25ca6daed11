/*
 * Drives the trip, top-up and deposit payment screens under Robolectric against the server from
 * Host.server(). setUp logs in and saves the token, so every screen built later sends it. Each
 * test opens a pay-type screen through payScreen, which waits for the amount and taps a pay-type
 * row. confirm taps the confirm button, and the test checks the server's recorded calls, the
 * toasts and the next started activity. pollTwiceThenPay advances the polling flows, and
 * wechatAnswers passes WeChat's answer back. tearDown cancels queued requests and stops the
 * server.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.github.mzule.activityrouter.router.Routers;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.api.RequestManager;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.time.Duration;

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

import backend.PayEndpoints;
import backend.StandInServer;

/** Trip, top-up and deposit payments, the settlement wait and password-free payment. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    /**
     * Phone number used for both the SMS request and login; setUp passes SIM.substring(7), the
     * last four digits "1234", as the code.
     */
    private static final String SIM = "13800001234";
    private StandInServer server;
    private PayEndpoints pay;
    /**
     * Token returned by login; setUp saves it to prefs, and freePaymentSwitch uses it to reach
     * this user's record on the server.
     */
    private String token;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        pay = PayEndpoints.of(server);
        Activity a = Robolectric.buildActivity(Activity.class).get();
        ResponseEntity[] r = new ResponseEntity[1];
        RemoteApi.sendSmsCode(a, SIM, e -> r[0] = e, null);
        Host.idleUntil(() -> r[0] != null);
        // Cleared so that the second wait ends only on the login answer and not on the SMS answer
        // still held in the slot.
        r[0] = null;
        RemoteApi.login(a, SIM, SIM.substring(7), e -> r[0] = e, null);
        Host.idleUntil(() -> r[0] != null);
        // The token is read from modelData and stored under USER_TOKEN, so the activities built in
        // the tests send it with their requests.
        token = (String) r[0].modelData.get("token");
        PrefsHelper.saveValue(a, PrefsHelper.PrefKey.USER_TOKEN, token);
    }

    @After
    public void tearDown() {
        // A pay poll still on its way must not answer into the next test's app.
        RequestManager.getInstance().getRequestQueue().cancelAll(request -> true);
        server.stop();
        // The installed flag is static, so it is reset here; the tests that need WeChat set it to
        // true themselves.
        IWXAPI.setInstalled(false);
    }

    /**
     * Counts the recorded requests to one path; the polling waits compare this count with 1 or 2.
     */
    private long calls(String path) {
        return server.calls.stream().filter(c -> c.path.equals(path)).count();
    }

    private void awaitToast(String text) throws Exception {
        // Idles until the latest toast has exactly this text, so it waits for asynchronous server
        // answers rather than checking once.
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles 2 s steps until the path was polled twice (the first answer 1209), then the server is paid. */
    private void pollTwiceThenPay(String path, String id) throws Exception {
        // Each pass moves the main looper's clock 2 s, so delayed poll retries fire. setPaid runs
        // only after the second call, so at least one poll got the unpaid answer.
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return calls(path) >= 2;
        });
        pay.setPaid(id);
    }

    /** The pay-type screen once the amount shows; picks the row's pay type (0 balance, 1 Alipay, 2 WeChat). */
    private <T extends Activity> ActivityController<T> payScreen(Class<T> type, Intent intent, String amount, int row)
            throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        T screen = c.get();
        TextView shown = screen.findViewById(R.id.order_pay_money_txt);
        // Waits for the amount loaded from the server, so the row tap comes after the screen has
        // its order data.
        Host.idleUntil(() -> amount.equals(shown.getText().toString()));
        ListView list = screen.findViewById(R.id.order_pay_type_list);
        // The row's view comes from the adapter and the position doubles as the id, so the list's
        // item-click listener gets a normal tap on that row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return c;
    }

    private void confirm(ActivityController<?> screen) {
        screen.get().findViewById(R.id.order_pay_concfirm_btn).performClick();
    }

    /** Hands WeChat's answer back the way the host does: its entry screen, then the pay screen's onNewIntent. */
    private void wechatAnswers(ActivityController<?> payScreen) throws Exception {
        // Waits until the pay screen has started an activity, then checks that it is
        // WXPayEntryActivity and builds it from that same intent.
        Host.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWechatEntry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), toWechatEntry.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, toWechatEntry).setup().get();
        // The entry screen passes the result on by starting the pay screen's class again;
        // newIntent delivers that intent to the existing controller.
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(payScreen.get().getClass().getName(), back.getComponent().getClassName());
        payScreen.newIntent(back);
    }

    private Intent tripFromSettlement() {
        // Bills order o1 at 36.50 on the server; the extras mark the payment as coming from
        // OrderPayActivity with coupon id 0.
        pay.bill("o1", "36.50");
        return new Intent(app, OrderPayTypeActivity.class).putExtra("orderid", "o1")
                .putExtra("userCouponId", "0").putExtra("type", "OrderPayActivity");
    }

    @Test
    public void tripPaidByBalanceNeedsNoSdkAndOpensTheSettlementWait() throws Exception {
        // Row 0 is balance, which the server records as payType 1. No SDK answer is queued here.
        confirm(payScreen(OrderPayTypeActivity.class, tripFromSettlement(), "36.50", 0));
        awaitToast("支付成功！");
        assertEquals("1", server.last("/order/payFee.json").params.get("payType"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettlementWaitingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("orderid"));
    }

    @Test
    public void tripPaidByAlipayPollsWhile1209UntilPaid() throws Exception {
        // "9000" is queued through PayTask.answerNext before the Alipay row (1) is confirmed.
        PayTask.answerNext("9000");
        confirm(payScreen(OrderPayTypeActivity.class, tripFromSettlement(), "36.50", 1));
        pollTwiceThenPay("/order/payResult.json", "o1");
        // Once o1 is paid, the test keeps stepping 2 s until the screen starts its next activity,
        // which must be the settlement wait.
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals(SettlementWaitingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledAlipayLeavesTheTripUnpaid() throws Exception {
        // No PayTask answer is queued, so the flow ends in the Alipay failure toast. payFee was
        // still sent with payType 2, but payResult is never polled and no screen starts.
        confirm(payScreen(OrderPayTypeActivity.class, tripFromSettlement(), "36.50", 1));
        awaitToast("支付宝：支付失败");
        assertEquals("2", server.last("/order/payFee.json").params.get("payType"));
        assertNull(server.last("/order/payResult.json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wechatMissingAsksToInstallAndWechatCancelLeavesTheTripUnpaid() throws Exception {
        ActivityController<OrderPayTypeActivity> screen = payScreen(OrderPayTypeActivity.class, tripFromSettlement(), "36.50", 2);
        // With WeChat reported as not installed, the tap only shows the install toast and sends no
        // payFee request.
        confirm(screen);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/order/payFee.json"));

        // After installed is turned on, the same screen is confirmed again. No pay answer is
        // queued through answerNextPay, and the returned result gives the cancel toast with no
        // payResult poll.
        IWXAPI.setInstalled(true);
        confirm(screen);
        wechatAnswers(screen);
        assertEquals("微信：取消支付！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/order/payResult.json"));
    }
    @Test
    public void settlementWaitPollsWhile1209ThenGoesHome() throws Exception {
        // Started directly with orderid o1, the screen polls payResult itself; once o1 is paid it
        // finishes and starts NormalHomeActivity.
        Activity wait = Robolectric.buildActivity(SettlementWaitingActivity.class,
                new Intent(app, SettlementWaitingActivity.class).putExtra("orderid", "o1")).setup().get();
        pollTwiceThenPay("/order/payResult.json", "o1");
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return wait.isFinishing();
        });
        assertEquals(NormalHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topUpFromTheRouterLinkPaidByWechat() throws Exception {
        // Top-up c7 is billed at 100.00 and opened through the router link; the route turns
        // recharge/c7 into the chargeId extra, as the assertions below confirm.
        pay.bill("c7", "100.00");
        Routers.open(app, "dalvivo://recharge/c7", ((DalviVoApp) app).provideRouterCallback());
        Intent link = shadowOf(app).getNextStartedActivity();
        IWXAPI.setInstalled(true);
        // WeChat is marked installed with pay answer 0, and c7 is marked paid before the screen
        // even opens.
        IWXAPI.answerNextPay(0);
        pay.setPaid("c7");
        ActivityController<RechargePayTypeActivity> screen = payScreen(RechargePayTypeActivity.class, link, "100.00", 2);
        confirm(screen);
        wechatAnswers(screen);
        Host.idleUntil(() -> screen.get().isFinishing());
        // Row 2 (WeChat) is sent to chargePayFee as payType 3, together with the chargeId from the
        // link.
        assertEquals("3", server.last("/order/chargePayFee.json").params.get("payType"));
        assertEquals("c7", server.last("/order/chargePayFee.json").params.get("chargeId"));
        // A new wallet screen must show one record and a total of 100.00, which ties the top-up to
        // the wallet list.
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        Host.idleUntil(() -> wallet.list.getCount() == 1 && "100.00".equals(wallet.totall.getText().toString()));
    }

    @Test
    public void depositPaidByAlipay() throws Exception {
        // The deposit is marked paid under the phone number, not under an order id.
        pay.setPaid(SIM);
        PayTask.answerNext("9000");
        ActivityController<DepositNewActivity> screen = payScreen(DepositNewActivity.class,
                new Intent(app, DepositNewActivity.class), "299.00", 1);
        confirm(screen);
        awaitToast("支付成功！");
        assertTrue(screen.get().isFinishing());
        assertEquals("2", server.last("/deposit/payFee.json").params.get("payType"));
        // payResult must carry a non-empty thirdPayNo.
        assertTrue(server.last("/deposit/payResult.json").params.get("thirdPayNo").length() > 0);
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        Host.idleUntil(() -> deposit.listView.getCount() == 1 && "299.00".equals(deposit.depositMoneyTxt.getText().toString()));
    }

    /**
     * Sesame's answer 3205 offers it. Off: a tap offers Alipay (not installed), or opens Alipay's
     * agreement page. Its return link, handed back with the agreement, binds it on; a tap turns it off.
     */
    @Test
    public void freePaymentSwitch() throws Exception {
        // Sets sesameResultCode to 3205 on the logged-in user's server record before the credit
        // screen loads it.
        server.user(token).put("sesameResultCode", 3205);
        Activity sesame = Robolectric.setupActivity(SesameCreditActivity.class);
        // Waits for exactly one sesameCredit call and for the loading dialog to close, so the
        // confirm tap acts on loaded state.
        Host.idleUntil(() -> calls("/credit/sesameCredit.json") == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // Queues "9000" and an auth result string for AuthTask before the tap that starts
        // authorization.
        AuthTask.answerNext("9000", "success=true&result_code=200&app_id=1&auth_code=A1&scope=auth_zhima&user_id=2088");
        sesame.findViewById(R.id.sesame_credit_concfirm_btn).performClick();
        Host.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity info = Robolectric.buildActivity(SesameCreditInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.sesame_credit_concfirm_btn).performClick();
        Intent toFreePayment = shadowOf(app).getNextStartedActivity();
        assertEquals(FreePaymentActivity.class.getName(), toFreePayment.getComponent().getClassName());
        Activity off = Robolectric.buildActivity(FreePaymentActivity.class, toFreePayment).setup().get();
        // Waits until the status endpoint has been called twice and no dialog shows, so the switch
        // tap below acts on loaded state.
        Host.idleUntil(() -> calls("/credit/sesameCreditStatus.json") == 2 && !ShadowDialog.getLatestDialog().isShowing());
        off.findViewById(R.id.main_select_car_no_pay_checkbox).performClick();
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否下载并安装支付宝完成认证?", offer.getContentView().getText().toString());

        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        shadowOf(Looper.getMainLooper()).idle();
        off.findViewById(R.id.main_select_car_no_pay_checkbox).performClick();
        Uri agreement = Uri.parse(shadowOf(app).getNextStartedActivity().getData().getQueryParameter("url"));
        // The agreement's return_url, with agreement_no and status appended, must resolve as a
        // browsable VIEW to FreePaymentActivity. Building that activity with it binds the
        // agreement.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(agreement.getQueryParameter("return_url") + "?agreement_no=A1&status=NORMAL"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(FreePaymentActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        Robolectric.buildActivity(FreePaymentActivity.class, back).setup();
        awaitToast("免密支付开通成功");
        assertEquals("NORMAL", server.last("/user/alipayAgreement.json").params.get("status"));

        // A new screen without intent data loads the bound state. Waiting for the turn-on drawable
        // ensures the tap below turns the feature off, which sends isFree 0.
        Activity on = Robolectric.buildActivity(FreePaymentActivity.class).setup().get();
        ImageView freeSwitch = on.findViewById(R.id.main_select_car_no_pay_checkbox);
        Host.idleUntil(() -> shadowOf(freeSwitch.getDrawable()).getCreatedFromResId() == R.drawable.btn_switch_turnon);
        freeSwitch.performClick();
        awaitToast("免密支付关闭成功");
        assertEquals("0", server.last("/user/freePay.json").params.get("isFree"));
    }
}
