/*
 * Logs in against the server before each test, then opens the wallet, coupon, invoice, deposit and
 * upgrade-package screens from the screens, links or intents the app uses. Each test checks what
 * the screen shows and the parameters the server recorded. next asserts that the latest started
 * intent targets the wanted class and builds that activity. click idles the main looper after each
 * tap so the following tap registers. Data are seeded through WalletEndpoints with the login token
 * before a screen loads or refreshes.
 */
package com.jaldelin.dalvivo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mzule.activityrouter.router.Routers;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.PrefsHelper;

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

import backend.StandInServer;
import backend.WalletEndpoints;

/** Wallet, coupons, invoices, deposit and upgrade packages, each started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String token;

    @Before
    public void logIn() throws Exception {
        server = Host.server();
        Activity a = Robolectric.buildActivity(Activity.class).get();
        ResponseEntity[] answer = new ResponseEntity[1];
        RemoteApi.sendSmsCode(a, "13800001234", r -> answer[0] = r, null);
        Host.idleUntil(() -> answer[0] != null);
        // Cleared so that the second wait ends only on the login answer.
        answer[0] = null;
        // The code "1234" is the last four digits of the phone number.
        RemoteApi.login(a, "13800001234", "1234", r -> answer[0] = r, null);
        Host.idleUntil(() -> answer[0] != null);
        token = (String) answer[0].modelData.get("token");
        PrefsHelper.saveValue(a, PrefsHelper.PrefKey.USER_TOKEN, token);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fails the test when the latest started activity is of another type; if nothing was started,
     * the getComponent call throws instead.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Taps the positive button of the latest dialog, which must be a MaterialDialog.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void walletShowsBalanceAndTransactionsAndChargeOpensTheServersPage() throws Exception {
        // Seeds one type-1 record of 50, which the wallet shows as a balance of 50.00.
        WalletEndpoints.record(server, token, 1, "充值", 50);
        click(Robolectric.buildActivity(UserCenterActivity.class).setup().get().findViewById(R.id.user_center_wallet_layout));
        UserWalletActivity wallet = next(UserWalletActivity.class);
        Host.idleUntil(() -> wallet.list.getCount() == 1);
        assertEquals("50.00", wallet.totall.getText().toString());
        click(wallet.findViewById(R.id.charge_btn));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The charge button opens WebActivity on the server's /user/charge.html.
        assertEquals(server.url() + "/user/charge.html", web.getStringExtra("url"));
    }

    @Test
    public void listsAskForThePageAfterPageNumAndStopAtTheLastAndShowTheEmptyState() throws Exception {
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        // With no records, the empty-state layout shows and the list is hidden.
        Host.idleUntil(() -> wallet.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wallet.list.getVisibility());

        // Eleven records make one page of 10 plus one. Scrolling to the end requests pageNum 2,
        // and a second scroll on the last page leaves refreshing off.
        for (int i = 0; i < 11; i++) WalletEndpoints.record(server, token, 2, "行程支付", 1);
        wallet.onRefresh();
        Host.idleUntil(() -> wallet.list.getCount() == 10);
        scrollToEnd(wallet.list);
        Host.idleUntil(() -> wallet.list.getCount() == 11);
        assertEquals("2", server.last("/user/balanceQuery.json").params.get("pageNum"));
        scrollToEnd(wallet.list);
        assertFalse(wallet.swiprefresh.isRefreshing());
    }

    private static void scrollToEnd(AbsListView list) {
        // Idles a second, selects the last row and idles again so the list has laid it out. The
        // idle scroll state then goes to the list's own scroll listener, which the cast requires
        // the list to be.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void couponsLinkRedeemsACodeAndReloadsAndABlankCodeShowsItsMessage() throws Exception {
        Routers.open(app, "dalvivo://coupons", ((DalviVoApp) app).provideRouterCallback());
        UserCouponsActivity coupons = next(UserCouponsActivity.class);
        Host.idleUntil(() -> server.last("/user/myCoupon.json") != null);
        // With an empty code, the exchange tap shows the message toast and sends no activeCoupon
        // request.
        click(coupons.findViewById(R.id.user_coupons_exchange_layout));
        assertEquals("请输入正确的兑换码", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/activeCoupon.json"));

        coupons.userCouponsEt.setText("GIFT2024");
        click(coupons.findViewById(R.id.user_coupons_exchange_layout));
        // After a code is entered, the list reloads to one coupon and the server has received that
        // code.
        Host.idleUntil(() -> coupons.list.getCount() == 1);
        assertEquals("GIFT2024", server.last("/user/activeCoupon.json").params.get("couponCode"));
    }

    @Test
    public void invoiceFromSettingsSendsTheAmountAndNothingToInvoiceShowsTheError() throws Exception {
        click(Robolectric.buildActivity(SetActivity.class).setup().get().findViewById(R.id.invoice_layout));
        Intent intent = started();
        ActivityController<UserInvoiceActivity> controller = Robolectric.buildActivity(UserInvoiceActivity.class, intent).setup();
        UserInvoiceActivity invoice = controller.get();
        // With nothing billed the total is 0.00, so commit only toasts and starts nothing.
        Host.idleUntil(() -> "0.00".contentEquals(invoice.total.getText()));
        click(invoice.findViewById(R.id.commit_btn));
        assertEquals("暂无可开发票金额", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        WalletEndpoints.record(server, token, 2, "行程支付", 30);
        // pause then resume makes the screen reload, so the 30 record added above shows as 30.00.
        controller.pause().resume();
        Host.idleUntil(() -> "30.00".contentEquals(invoice.total.getText()));
        click(invoice.findViewById(R.id.commit_btn));
        AddInvoiceActivity add = next(AddInvoiceActivity.class);
        assertEquals("30.00", add.moneyView.getText().toString());
        add.invoiceNameEt.setText("成都某公司");
        add.receiverEt.setText("张三");
        add.addressEt.setText("天府大道1号");
        click(add.findViewById(R.id.commit_btn));
        // Commit with name, receiver and address finishes the screen, and the amount and invoice
        // name reach newInvoiceApply.
        Host.idleUntil(add::isFinishing);
        assertEquals("30.00", server.last("/user/newInvoiceApply.json").params.get("amount"));
        assertEquals("成都某公司", server.last("/user/newInvoiceApply.json").params.get("invoiceName"));
    }

    @Test
    public void depositFromAccountStateAppliesForARefundAndCancelsItBehindTheConfirmDialog() throws Exception {
        // A paid deposit of 99 makes the credit button visible on the account-state screen.
        WalletEndpoints.payDeposit(server, token, 99);
        UserCheckStateActivity state = Robolectric.buildActivity(UserCheckStateActivity.class).setup().get();
        Host.idleUntil(() -> state.creditButton.getVisibility() == View.VISIBLE);
        click(state.creditButton);
        DepositActivity deposit = next(DepositActivity.class);
        Host.idleUntil(() -> deposit.listView.getCount() == 1);
        assertEquals("99.00", deposit.depositMoneyTxt.getText().toString());

        // Each commit tap opens a confirm dialog. The first confirmation applies for the refund,
        // and the same button then cancels the application, its label switching between the two
        // texts.
        click(deposit.commit);
        confirm();
        Host.idleUntil(() -> "取消申请".contentEquals(deposit.commit.getText()));
        assertEquals("退还用车押金申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已申请退还押金", deposit.deposit_status_txt.getText().toString());

        click(deposit.commit);
        confirm();
        Host.idleUntil(() -> "申请退还押金".contentEquals(deposit.commit.getText()));
        assertEquals("取消退还用车押金申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradePackagesShowTheCardsAndTheBasicOneOpensTheDepositPayment() throws Exception {
        Intent intent = new Intent(app, VehicleUpgradePackageActivity.class).putExtra("type", 1).putExtra("upgradeId", 0);
        VehicleUpgradePackageActivity packages = Robolectric.buildActivity(VehicleUpgradePackageActivity.class, intent).setup().get();
        // Waits for the pager adapter; the first of the two cards is the basic package with the
        // activate label.
        Host.idleUntil(() -> packages.mViewPager.getAdapter() != null);
        assertEquals(2, packages.mViewPager.getAdapter().getCount());
        assertEquals("基础车型包", packages.vupTvType.getText().toString());
        assertEquals("立即激活", packages.vupState.getText().toString());
        // Idles so the recycler has laid out its children before the first item is tapped, which
        // only shows the unlock toast.
        shadowOf(Looper.getMainLooper()).idle();
        click(packages.vupRecyclerview.getChildAt(0));
        assertEquals("该车型尚未解锁", ShadowToast.getTextOfLatestToast());

        // The state button of the basic package opens DepositNewActivity.
        click(packages.vupState);
        assertEquals(DepositNewActivity.class.getName(), started().getComponent().getClassName());
    }
}
