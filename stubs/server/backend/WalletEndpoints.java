// Stand-in for the car-sharing backend's wallet, coupons, invoices, deposit and packages; not served.
package backend;

import static backend.StandInServer.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in backend's wallet, coupons, invoices, deposit and upgrade packages: each user's
 * account kept in the user's in-memory record, lists answered PAGE_SIZE rows a page. No money
 * moves by itself (pay status stays unpaid): a top-up or deposit that PayEndpoints answers paid is
 * recorded here (record, payDeposit), which a test may also call. The top-up page is served here.
 */
public final class WalletEndpoints {

    static final int PAGE_SIZE = 10;
    private static final String[] REFUND_STATES = {"", "已申请退还押金", "退款中", "已退还"};

    static void register(StandInServer s) {
        s.on("/user/balanceQuery.json", c -> {
            Map<String, Object> u = s.user(c);
            s.serve("/user/charge.html", PayEndpoints.of(s).topUpPage()); // named, so served: its charges made now
            return model("userBalanceAmount", money(u, "balance"), "chargeUrl", s.url() + "/user/charge.html",
                    "pageInfo", page(rows(u, "transactions"), c));
        });
        s.on("/user/myCoupon.json", c -> model("pageInfo", page(rows(s.user(c), "coupons"), c)));
        s.on("/user/activeCoupon.json", c -> {
            String code = c.params.get("couponCode");
            rows(s.user(c), "coupons").add(0, model("usercouponid", UUID.randomUUID().toString(), "name", "兑换优惠券",
                    "status", 0, "amount", "10", "priceType", 1, "amountDesc", "10元", "memo", "兑换码" + code,
                    "useAbleEnd", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L)),
                    "cityname", "全国"));
            return model();
        });
        s.on("/user/myInvoice.json", c -> {
            String open = money(s.user(c), "invoiceable");
            return model("totalAmount", open, "invoiceAmount", open);
        });
        s.on("/user/newInvoiceApply.json", c -> {
            add(s.user(c), "invoiceable", -Double.parseDouble(c.params.get("amount")));
            return model();
        });
        s.on("/deposit/detailsQuery.json", c -> {
            Map<String, Object> u = s.user(c);
            int state = (Integer) u.getOrDefault("payRefundStatus", 0);
            return model("depositAmount", money(u, "depositAmount"), "payRefundStatus", String.valueOf(state),
                    "payRefundStatusDesc", REFUND_STATES[state], "refundTipsNew", "", "isShowDepositDetails", "1",
                    "pageInfo", page(rows(u, "depositDetails"), c));
        });
        s.on("/deposit/refundApply.json", c -> {
            s.user(c).put("payRefundStatus", 1);
            return model();
        });
        s.on("/deposit/refundCancel.json", c -> {
            s.user(c).put("payRefundStatus", 0);
            return model();
        });
        s.on("/user/upgradeList.json", c -> {
            boolean paid = paid(s.user(c));
            return model("basicDepositState", paid ? "1" : "0", "upgradeList", packages(paid));
        });
        s.on("/user/upgradePackages.json", c -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : packages(paid(s.user(c)))) {
                if (String.valueOf(p.get("upgradeId")).equals(c.params.get("upgradeId"))) found.add(p);
            }
            return model("upgradeList", found);
        });
    }

    /** A payment that went through: inOutType 1 adds to the balance, 2 takes from it and can be invoiced. */
    public static void record(StandInServer s, String token, int inOutType, String type, double amount) {
        Map<String, Object> u = s.user(token);
        add(u, "balance", inOutType == 1 ? amount : -amount);
        if (inOutType != 1) add(u, "invoiceable", amount);
        rows(u, "transactions").add(0, row(inOutType, type, amount));
    }

    /** The deposit paid: the account state says paid and the deposit shows it. */
    public static void payDeposit(StandInServer s, String token, double amount) {
        Map<String, Object> u = s.user(token);
        u.put("depositStatus", 1);
        add(u, "depositAmount", amount);
        rows(u, "depositDetails").add(0, row(1, "缴纳押金", amount));
    }

    private static Map<String, Object> row(int inOutType, String type, double amount) {
        return model("inOutType", inOutType, "inOut", inOutType == 1 ? "收入" : "支出", "type", type,
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "amount", String.format("%.2f", amount));
    }

    private static boolean paid(Map<String, Object> u) {
        return Integer.valueOf(1).equals(u.get("depositStatus"));
    }

    /** Two packages: the basic one, active once the deposit is paid, and an upgrade that it unlocks. */
    private static List<Map<String, Object>> packages(boolean paid) {
        List<Map<String, Object>> carTypes = Arrays.asList(model("brand", "EV", "series", "A", "transmission", "1",
                "seats", 5, "carImg", "", "transmissionDesc", "自动挡", "seatsDesc", "5座", "energy", 1, "energyDesc", "纯电动"));
        return Arrays.asList(
                model("upgradeId", 1, "type", 1, "state", paid ? 1 : 0, "stateDesc", paid ? "已激活" : "立即激活",
                        "desc1", "基础车型包", "desc2", "缴纳押金后可用", "icon", "", "cardUrl", "", "useAbleCarTypeList", carTypes),
                model("upgradeId", 2, "type", 2, "state", paid ? 0 : 2, "stateDesc", paid ? "立即升级" : "未解锁",
                        "desc1", "升级车型包", "desc2", "激活基础车型包后可升级", "icon", "", "cardUrl", "", "useAbleCarTypeList", carTypes));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(Map<String, Object> u, String key) {
        return (List<Object>) u.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    private static void add(Map<String, Object> u, String key, double amount) {
        u.merge(key, amount, (a, b) -> (Double) a + (Double) b);
    }

    private static String money(Map<String, Object> u, String key) {
        return String.format("%.2f", (Double) u.getOrDefault(key, 0d));
    }

    /** The page that the call's pageNum asks for, in the shape of the app's page entities. */
    private static Map<String, Object> page(List<Object> all, StandInServer.Call c) {
        int pageNum = Integer.parseInt(c.params.getOrDefault("pageNum", "1"));
        int from = Math.min(all.size(), (pageNum - 1) * PAGE_SIZE);
        return model("pageNum", pageNum, "pageSize", PAGE_SIZE, "total", all.size(), "pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }
}
