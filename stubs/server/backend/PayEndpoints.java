package backend;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in backend's payments (a billing service, not rebuilt): what a trip, a top-up or the
 * deposit costs, the pay types, a pay request per type, the result polls and the password-free
 * switch. A payment stays unpaid, answered 1209 (still confirming), unless a test marks it paid.
 */
public class PayEndpoints {

    public static final int PENDING = 1209;
    private static final Map<StandInServer, PayEndpoints> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** What each trip (order id), top-up (charge id) or user's deposit (phone) costs; "0.00" if unset. */
    private final Map<String, String> amounts = new ConcurrentHashMap<>();
    /** The order, charge or phone each pay request (thirdPayNo) pays for. */
    private final Map<String, String> payFor = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** Phones with password-free payment on. */
    private final Set<String> freePay = ConcurrentHashMap.newKeySet();

    static void register(StandInServer s) {
        PayEndpoints p = new PayEndpoints();
        ALL.put(s, p);
        s.on("/order/payAmount.json", c -> p.amount(s, c, "payAmount", c.params.get("orderId")));
        s.on("/order/payFee.json", c -> p.fee(s, c, c.params.get("orderId")));
        s.on("/order/payResult.json", c -> p.result(s, c, c.params.get("orderId")));
        s.on("/order/chargePayAmount.json", c -> p.amount(s, c, "chargeAmount", c.params.get("chargeId")));
        s.on("/order/chargePayFee.json", c -> p.fee(s, c, c.params.get("chargeId")));
        s.on("/order/chargePayResult.json", c -> p.result(s, c, p.payFor.get(c.params.get("thirdPayNo"))));
        s.on("/deposit/payAmount.json", c -> p.amount(s, c, "depositAmount", sim(s, c)));
        s.on("/deposit/payFee.json", c -> p.fee(s, c, sim(s, c)));
        s.on("/deposit/payResult.json", c -> {
            Map<String, Object> answer = p.result(s, c, p.payFor.get(c.params.get("thirdPayNo")));
            s.user(c).put("depositStatus", 1); // paid: the account state and the deposit screen see it
            return answer;
        });
        s.on("/credit/sesameCreditStatus.json", c -> StandInServer.model("freeSwitch", p.freePay.contains(sim(s, c)) ? 1 : 0,
                "url", s.url() + "/alipay/agreementSign?user=" + sim(s, c)));
        s.on("/user/alipayAgreement.json", c -> {
            if (c.params.get("agreement_no") == null) throw new StandInServer.Fail(1400, "缺少协议号");
            p.freePay.add(sim(s, c));
            return StandInServer.model();
        });
        // Turning it off closes at once; the answer's isFree 0 says so.
        s.on("/user/freePay.json", c -> {
            p.freePay.remove(sim(s, c));
            return StandInServer.model("isFree", 0, "isFreeDesc", "");
        });
    }

    /** A test's hand: the payments of this server's stand-in. */
    public static PayEndpoints of(StandInServer s) {
        return ALL.get(s);
    }

    /** A test's hand: what an order, a charge or a phone's deposit costs. */
    public void bill(String id, String amount) {
        amounts.put(id, amount);
    }

    /** A test's hand only: the order, charge or phone's deposit is paid. */
    public void setPaid(String id) {
        paid.add(id);
    }

    private static String sim(StandInServer s, StandInServer.Call c) {
        return (String) s.user(c).get("sim");
    }

    private Map<String, Object> amount(StandInServer s, StandInServer.Call c, String key, String id) {
        s.user(c);
        List<Map<String, Object>> types = Arrays.asList(
                StandInServer.model("payType", "1", "name", "余额支付", "isDefault", true),
                StandInServer.model("payType", "2", "name", "支付宝支付", "isDefault", false),
                StandInServer.model("payType", "3", "name", "微信支付", "isDefault", false));
        return StandInServer.model(key, amounts.getOrDefault(String.valueOf(id), "0.00"), "viewList", types);
    }

    /** A pay request: the trade that Alipay or WeChat would be handed; nothing is paid by it. */
    private Map<String, Object> fee(StandInServer s, StandInServer.Call c, String id) {
        s.user(c);
        if (id == null || c.params.get("payType") == null) throw new StandInServer.Fail(1400, "参数错误");
        String thirdPayNo = UUID.randomUUID().toString().replace("-", "");
        payFor.put(thirdPayNo, id);
        return StandInServer.model("orderId", id, "thirdPayNo", thirdPayNo, "outTradeNo", thirdPayNo,
                "payAmount", amounts.getOrDefault(id, "0.00"), "subject", id, "body", id,
                "callBackUrl", s.url() + "/pay/notify.json", "prepayId", "wx" + thirdPayNo,
                "nonceStr", thirdPayNo.substring(0, 16), "packageValue", "Sign=WXPay",
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", thirdPayNo.substring(16));
    }

    private Map<String, Object> result(StandInServer s, StandInServer.Call c, String id) {
        s.user(c);
        if (id == null || !paid.contains(id)) throw new StandInServer.Fail(PENDING, "支付结果确认中");
        return StandInServer.model("paid", true);
    }
}
