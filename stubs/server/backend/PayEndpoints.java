// Stand-in for the car-sharing backend's payments (a billing service); the real server is not served.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.DoubleConsumer;

/**
 * The stand-in backend's payments (a billing service, not rebuilt): what a trip, a top-up or the
 * deposit costs, the pay types, a pay request per type, the result polls and the password-free
 * switch. A payment stays unpaid, answered 1209 (still confirming), unless a test marks it paid;
 * the first poll that answers a top-up or the deposit paid puts it on the user's wallet.
 */
public class PayEndpoints {

    public static final int PENDING = 1209;
    private static final Map<StandInServer, PayEndpoints> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    /** The deposit's one tariff, and the amounts that the top-up page offers. */
    private static final String DEPOSIT = "299.00";
    private static final String[] TOP_UPS = {"50.00", "100.00", "200.00"};
    /** Where Alipay hands the signed agreement back: FreePaymentActivity's link in the manifest. */
    private static final String FREE_PAY_RETURN = "dalvivo://freepay";

    /** What each trip (order id, as OrderEndpoints settled it) or top-up (charge id) costs; "0.00" if unknown. */
    private final Map<String, String> amounts = new ConcurrentHashMap<>();
    /** The order, charge or phone each pay request (thirdPayNo) pays for, and its amount. */
    private final Map<String, String[]> payFor = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** The pay requests already on the user's wallet. */
    private final Set<String> settled = ConcurrentHashMap.newKeySet();

    static void register(StandInServer s) {
        PayEndpoints p = new PayEndpoints();
        ALL.put(s, p);
        s.on("/order/payAmount.json", c -> p.amount(s, c, "payAmount", p.cost(c.params.get("orderId"))));
        s.on("/order/payFee.json", c -> p.fee(s, c, c.params.get("orderId"), p.cost(c.params.get("orderId"))));
        s.on("/order/payResult.json", c -> p.result(s, c, c.params.get("orderId")));
        s.on("/order/chargePayAmount.json", c -> p.amount(s, c, "chargeAmount", p.cost(c.params.get("chargeId"))));
        s.on("/order/chargePayFee.json", c -> p.fee(s, c, c.params.get("chargeId"), p.cost(c.params.get("chargeId"))));
        s.on("/order/chargePayResult.json", c -> p.settle(s, c, yuan -> WalletEndpoints.record(s, c.token(), 1, "充值", yuan)));
        s.on("/deposit/payAmount.json", c -> p.amount(s, c, "depositAmount", DEPOSIT));
        s.on("/deposit/payFee.json", c -> p.fee(s, c, sim(s, c), DEPOSIT));
        s.on("/deposit/payResult.json", c -> p.settle(s, c, yuan -> WalletEndpoints.payDeposit(s, c.token(), yuan)));
        // The password-free state is the user's freeSwitch, which the Sesame answer reads too.
        s.on("/credit/sesameCreditStatus.json", c -> StandInServer.model("freeSwitch", s.user(c).getOrDefault("freeSwitch", 0),
                "url", s.url() + "/alipay/agreementSign?user=" + sim(s, c) + "&return_url="
                        + URLEncoder.encode(FREE_PAY_RETURN, StandardCharsets.UTF_8)));
        s.on("/user/alipayAgreement.json", c -> {
            if (c.params.get("agreement_no") == null) throw new StandInServer.Fail(1400, "缺少协议号");
            s.user(c).put("freeSwitch", 1);
            return StandInServer.model();
        });
        // Turning it off closes at once; the answer's isFree 0 says so.
        s.on("/user/freePay.json", c -> {
            s.user(c).put("freeSwitch", 0);
            return StandInServer.model("isFree", 0, "isFreeDesc", "");
        });
    }

    /** A test's hand: the payments of this server's stand-in. */
    public static PayEndpoints of(StandInServer s) {
        return ALL.get(s);
    }

    /** What an order (OrderEndpoints settles it) or a charge costs; a test's hand may set it too. */
    public void bill(String id, String amount) {
        amounts.put(id, amount);
    }

    /** The top-up page: a recharge link for each amount offered, each a charge made here. */
    byte[] topUpPage() {
        StringBuilder links = new StringBuilder();
        for (String amount : TOP_UPS) {
            String chargeId = "c" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            bill(chargeId, amount);
            links.append("<p><a href=\"dalvivo://recharge/").append(chargeId).append("\">").append(amount).append("元</a></p>");
        }
        return StandInServer.page(links.toString());
    }

    /** A test's hand only: the order, charge or phone's deposit is paid. */
    public void setPaid(String id) {
        paid.add(id);
    }

    private static String sim(StandInServer s, StandInServer.Call c) {
        return (String) s.user(c).get("sim");
    }

    private String cost(String id) {
        return amounts.getOrDefault(String.valueOf(id), "0.00");
    }

    private Map<String, Object> amount(StandInServer s, StandInServer.Call c, String key, String amount) {
        s.user(c);
        List<Map<String, Object>> types = Arrays.asList(
                StandInServer.model("payType", "1", "name", "余额支付", "isDefault", true),
                StandInServer.model("payType", "2", "name", "支付宝支付", "isDefault", false),
                StandInServer.model("payType", "3", "name", "微信支付", "isDefault", false));
        return StandInServer.model(key, amount, "viewList", types);
    }

    /** A pay request: the trade that Alipay or WeChat would be handed; nothing is paid by it. */
    private Map<String, Object> fee(StandInServer s, StandInServer.Call c, String id, String amount) {
        s.user(c);
        if (id == null || c.params.get("payType") == null) throw new StandInServer.Fail(1400, "参数错误");
        String thirdPayNo = UUID.randomUUID().toString().replace("-", "");
        payFor.put(thirdPayNo, new String[]{id, amount});
        return StandInServer.model("orderId", id, "thirdPayNo", thirdPayNo, "outTradeNo", thirdPayNo,
                "payAmount", amount, "subject", id, "body", id,
                "callBackUrl", s.url() + "/pay/notify.json", "prepayId", "wx" + thirdPayNo,
                "nonceStr", thirdPayNo.substring(0, 16), "packageValue", "Sign=WXPay",
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", thirdPayNo.substring(16));
    }

    private Map<String, Object> result(StandInServer s, StandInServer.Call c, String id) {
        s.user(c);
        if (id == null || !paid.contains(id)) throw new StandInServer.Fail(PENDING, "支付结果确认中");
        return StandInServer.model("paid", true);
    }

    /** The result of the call's pay request (thirdPayNo); the first paid answer puts its amount on the wallet. */
    private Map<String, Object> settle(StandInServer s, StandInServer.Call c, DoubleConsumer onWallet) {
        String thirdPayNo = String.valueOf(c.params.get("thirdPayNo"));
        String[] request = payFor.getOrDefault(thirdPayNo, new String[2]);
        Map<String, Object> answer = result(s, c, request[0]);
        if (settled.add(thirdPayNo)) onWallet.accept(Double.parseDouble(request[1]));
        return answer;
    }
}
