// Stand-in for the car-sharing backend's order endpoints; the real server is not served.
package backend;

import static backend.StandInServer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the order (part of the backend stand-in, see StandInServer): the confirm
 * page, the order it creates (the user's current order), waiting for the car, cancel, the car in
 * use, the return parking, the pre-bill and pay. The car is commanded by no one: opening or
 * closing a door, finding or returning the car answer as the app expects and move the order's
 * state ("01" waiting, "02" in use, "03" settled, "04" cancelled).
 * A parking is the one that HomeEndpoints (the map's parkings) or ModuleEndpoints (return parkings)
 * gives its id; another id stands where the app last said the user was.
 * The order's own switches (takePictureSwitch, facerecognitionswitch, isFacePass, chargeReward...)
 * are 0 unless a test sets them through order(server, orderId).
 */
public class OrderEndpoints {

    private static final Map<StandInServer, OrderEndpoints> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final double PRICE_PER_MINUTE = 0.5;
    private static final int FREE_WAIT_SECONDS = 15 * 60;
    private static final int CANCELS_A_DAY = 3;
    /** Every parking's photo: one plain image, made once. */
    private static final byte[] PARKING_PHOTO = StartEndpoints.png(640, 480, "#6b8e9f");

    private final StandInServer s;
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** The user's phone and the id of the order that is still open. */
    private final Map<Object, String> current = new ConcurrentHashMap<>();

    private OrderEndpoints(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        OrderEndpoints o = new OrderEndpoints(s);
        BY_SERVER.put(s, o);
        s.on("/order/confirmPage.json", o::confirmPage);
        s.on("/order/confirm.json", o::confirm);
        s.on("/order/currentOrder.json", o::currentOrder);
        s.on("/order/wait.json", o::waitDetail);
        s.on("/car/light.json", c -> model("orderId", o.mine(c).get("orderId")));
        s.on("/order/cancel.json", o::cancel);
        s.on("/car/openDoor.json", o::openDoor);
        s.on("/car/closeDoor.json", c -> model("orderId", o.inUse(c).get("orderId")));
        s.on("/car/uploadCarBeforeImage.json", c -> o.photos(c, "beforePhotos"));
        s.on("/car/uploadCarAfterImage.json", c -> o.photos(c, "afterPhotos"));
        s.on("/order/inUseDetail.json", o::inUseDetail);
        s.on("/order/updateOrderReturnParking.json", o::updateReturnParking);
        s.on("/car/reParkingInfo.json", o::reParkingInfo);
        s.on("/stub/chargeReward.json", c -> model("open", o.mine(c).get("chargeReward"), "text", ""));
        s.on("/car/jumpCarAfterImage.json", o::returnCar);
        s.on("/order/preBill.json", o::preBill);
        s.on("/order/v2/useableCoupon.json", o::useableCoupons);
        s.on("/order/pay.json", o::pay);
    }

    /** The order as the stand-in keeps it; a test may change its switches or state. */
    public static Map<String, Object> order(StandInServer s, String orderId) {
        return BY_SERVER.get(s).orders.get(orderId);
    }

    // ---- confirm ----

    private Map<String, Object> confirmPage(StandInServer.Call c) {
        String parkingId = c.params.get("parkingId");
        List<Object> cars = new ArrayList<>();
        if (parkingId != null && busy("car" + parkingId) == null) cars.add(car(parkingId));
        return model("searchList", cars, "carFeeDesc", PRICE_PER_MINUTE + "元/分钟",
                "abatementSwitch", 0, "abatementDesc", "",
                "biaozhun", Collections.singletonList(model("activityId", "time", "activityName", "按时计费",
                        "appSummary", PRICE_PER_MINUTE + "元/分钟", "appSummaryRule", "按用车分钟计费")),
                "taocan", Collections.singletonList(model("activityId", "hours4", "activityName", "4小时套餐",
                        "appSummary", money(4 * 60 * PRICE_PER_MINUTE * 0.8) + "元", "appSummarys", "", "appSummaryRule", "4小时内按套餐价计费",
                        "highlight", "0")));
    }

    private Map<String, Object> car(String parkingId) {
        return model("carId", "car" + parkingId, "plateNum", "川A" + String.format("%05d", Math.abs(parkingId.hashCode()) % 100000),
                "brand", "", "series", "", "carImg", "", "seats", "5", "enmileage", "120km", "battery", 80,
                "isCharging", 0, "preTime", PRICE_PER_MINUTE + "元/分钟", "preMile", "");
    }

    /** The open order that holds the car, if any. */
    private Map<String, Object> busy(String carId) {
        for (Map<String, Object> o : orders.values()) {
            if (o.get("carId").equals(carId) && ("01".equals(o.get("state")) || "02".equals(o.get("state")))) return o;
        }
        return null;
    }

    private Map<String, Object> confirm(StandInServer.Call c) {
        Map<String, Object> user = s.user(c);
        String carId = c.params.get("carId");
        if (carId == null || !carId.startsWith("car")) throw new StandInServer.Fail(1100, "车辆不存在");
        if (busy(carId) != null) throw new StandInServer.Fail(1101, "该车辆已被预订");
        String parkingId = carId.substring(3);
        String orderId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Map<String, Object> order = model("orderId", orderId, "sim", user.get("sim"), "carId", carId,
                "plateNum", car(parkingId).get("plateNum"), "state", "01", "created", System.currentTimeMillis(),
                "cityCode", c.query.get("cityCode"), "takeParking", parking(parkingId),
                "returnParking", parking(c.params.get("returnParkingId")),
                "takePictureSwitch", 0, "takePictureForce", 0, "facerecognitionswitch", 0, "isFacePass", 0, "chargeReward", 0);
        orders.put(orderId, order);
        current.put(user.get("sim"), orderId);
        return model("orderId", orderId, "limitTitle", "");
    }

    /** The parking an id names; none for a blank id. */
    private Map<String, Object> parking(String parkingId) {
        if (parkingId == null || parkingId.isEmpty() || "null".equals(parkingId)) return null;
        Map<String, Object> named = HomeEndpoints.parking(parkingId);
        if (named == null) named = ModuleEndpoints.returnParking(parkingId);
        if (named != null) return named;
        double[] at = lastPlace();
        return model("parkingId", parkingId, "parkingName", "网点" + parkingId, "parkingAddress", "网点" + parkingId + "停车场",
                "parkingLat", at[0], "parkingLon", at[1], "parkingKind", 0);
    }

    private double[] lastPlace() {
        for (int i = s.calls.size() - 1; i >= 0; i--) {
            Map<String, String> p = s.calls.get(i).params;
            if (p.get("lat") != null && p.get("lon") != null) {
                return new double[]{Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lon"))};
            }
        }
        return new double[]{0, 0};
    }

    private Map<String, Object> currentOrder(StandInServer.Call c) {
        String orderId = current.get(s.user(c).get("sim"));
        Map<String, Object> order = orderId == null ? null : orders.get(orderId);
        if (order == null || !("01".equals(order.get("state")) || "02".equals(order.get("state")))) return model();
        return model("orderId", orderId, "state", order.get("state"));
    }

    // ---- the user's order ----

    /** The caller's order named by orderId (or orderid); else code 1200. */
    private Map<String, Object> mine(StandInServer.Call c) {
        String orderId = c.params.containsKey("orderId") ? c.params.get("orderId") : c.params.get("orderid");
        Map<String, Object> order = orderId == null ? null : orders.get(orderId);
        if (order == null || !order.get("sim").equals(s.user(c).get("sim"))) throw new StandInServer.Fail(1200, "订单不存在");
        return order;
    }

    private Map<String, Object> inUse(StandInServer.Call c) {
        Map<String, Object> order = mine(c);
        if (!"02".equals(order.get("state"))) throw new StandInServer.Fail(1200, "订单不在用车中");
        return order;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> take(Map<String, Object> order) {
        return (Map<String, Object>) order.get("takeParking");
    }

    /** Where the user must go next: the face check (back to the waiting screen that opens this link), the before-use photos, or the car itself. */
    private String routerUrl(Map<String, Object> o) {
        String id = (String) o.get("orderId");
        if (one(o, "facerecognitionswitch") && !one(o, "isFacePass")) return "dalvivo://faceid/" + id + "?type=StartUseCarHomeNewActivity";
        if (one(o, "takePictureSwitch") && o.get("beforePhotos") == null) return "dalvivo://beforeusepic/" + id;
        return "dalvivo://inusedetail/" + id;
    }

    private static boolean one(Map<String, Object> o, String key) {
        return Integer.valueOf(1).equals(o.get(key));
    }

    private Map<String, Object> waitDetail(StandInServer.Call c) {
        Map<String, Object> o = mine(c);
        Map<String, Object> take = take(o);
        double lat = (Double) take.get("parkingLat"), lon = (Double) take.get("parkingLon");
        long waited = (System.currentTimeMillis() - (Long) o.get("created")) / 1000;
        int cancels = 0;
        for (Map<String, Object> other : orders.values()) {
            if (other.get("sim").equals(o.get("sim")) && "04".equals(other.get("state"))) cancels++;
        }
        Map<String, Object> m = model("orderId", o.get("orderId"), "state", o.get("state"), "plateNum", o.get("plateNum"),
                "parkingName", take.get("parkingName"), "parkingAddress", take.get("parkingAddress"), "cityCode", o.get("cityCode"),
                "carImg", "", "enmileage", "120km", "battery", 80, "isCharging", 0, "energy", 1, "parkingKind", take.get("parkingKind"),
                "limitCount", CANCELS_A_DAY, "restCount", Math.max(0, CANCELS_A_DAY - cancels),
                "startRest", (int) Math.max(0, FREE_WAIT_SECONDS - waited), "carLat", lat, "carLon", lon,
                "distanceDesc", distance(c, lat, lon), "routerUrl", routerUrl(o),
                "picType", page("beforeUsePic") + "?orderId=" + o.get("orderId"),
                "findCarPageUrl", page("findCar"), "carImageBeforeUrl", "");
        m.putAll(fence(take));
        for (String key : Arrays.asList("takePictureSwitch", "takePictureForce", "facerecognitionswitch", "isFacePass")) {
            m.put(key, o.get(key));
        }
        return m;
    }

    /** The parking's entrance, its photo (a plain image, served once named) and a fence of about 100 m around it. */
    private Map<String, Object> fence(Map<String, Object> parking) {
        String photo = "/parking/" + parking.get("parkingId") + ".png";
        s.serve(photo, PARKING_PHOTO);
        double lat = (Double) parking.get("parkingLat"), lon = (Double) parking.get("parkingLon"), d = 0.0005;
        List<Object> barrier = new ArrayList<>();
        for (double[] p : new double[][]{{lat - d, lon - d}, {lat - d, lon + d}, {lat + d, lon + d}, {lat + d, lon - d}}) {
            barrier.add(model("latitude", String.valueOf(p[0]), "longitude", String.valueOf(p[1])));
        }
        return model("entranceLatitude", lat - d, "entranceLongitude", lon,
                "electronicFenceUrl", s.url() + photo, "barrier", barrier);
    }

    /** The url of one of the server's pages (a plain page, served once named). */
    private String page(String name) {
        s.serve("/h5/" + name + ".html", StandInServer.page("<h1>" + name + "</h1>"));
        return s.url() + "/h5/" + name + ".html";
    }

    /** The distance from the position the call sent, when it sent one. */
    private static String distance(StandInServer.Call c, double lat, double lon) {
        if (c.params.get("lat") == null || c.params.get("lon") == null) return "";
        double dLat = Math.toRadians(lat - Double.parseDouble(c.params.get("lat")));
        double dLon = Math.toRadians(lon - Double.parseDouble(c.params.get("lon"))) * Math.cos(Math.toRadians(lat));
        return Math.round(6371000 * Math.sqrt(dLat * dLat + dLon * dLon)) + "m";
    }

    private Map<String, Object> cancel(StandInServer.Call c) {
        Map<String, Object> o = mine(c);
        if (!"01".equals(o.get("state"))) throw new StandInServer.Fail(1200, "订单已开始用车，无法取消");
        o.put("state", "04");
        for (String key : Arrays.asList("cancelreasons", "customCancelReasons", "img1", "img2", "img3")) {
            if (c.params.get(key) != null) o.put(key, c.params.get(key));
        }
        return model("orderId", o.get("orderId"));
    }

    /** The first opening starts the use, unless the face check or the photos are still due. */
    private Map<String, Object> openDoor(StandInServer.Call c) {
        Map<String, Object> o = mine(c);
        if ("01".equals(o.get("state"))) {
            if (one(o, "facerecognitionswitch") && !one(o, "isFacePass")) throw new StandInServer.Fail(1201, "请先完成人脸识别");
            o.put("state", "02");
            o.put("started", System.currentTimeMillis());
        } else if (!"02".equals(o.get("state"))) {
            throw new StandInServer.Fail(1200, "订单不在用车中");
        }
        return model("orderId", o.get("orderId"));
    }

    private Map<String, Object> photos(StandInServer.Call c, String key) {
        Map<String, Object> o = mine(c);
        o.put(key, new ArrayList<>(c.params.values()));
        return model("orderId", o.get("orderId"));
    }

    // ---- in use ----

    private static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    /** Minutes begun since the door first opened, at least one. */
    private static long minutes(Map<String, Object> o) {
        return Math.max(1, (System.currentTimeMillis() - (Long) o.get("started") + 59999) / 60000);
    }

    private Map<String, Object> inUseDetail(StandInServer.Call c) {
        Map<String, Object> o = mine(c);
        if (!"02".equals(o.get("state"))) return model("orderId", o.get("orderId"), "state", o.get("state"));
        Map<String, Object> take = take(o);
        Object ret = o.get("returnParking");
        String cost = money(minutes(o) * PRICE_PER_MINUTE);
        return model("orderId", o.get("orderId"), "state", "02", "carId", o.get("carId"), "carTypeId", "1",
                "plateNum", o.get("plateNum"), "cityCode", o.get("cityCode"), "carLat", take.get("parkingLat"),
                "carLon", take.get("parkingLon"), "carImg", "", "remainMileage", "120km", "energy", 1, "power", 80,
                "takeParking", take, "returnParking", ret, "isShowChange", ret == null ? 0 : 1,
                "reservationInfo", ret == null ? "请选择还车网点" : "已选还车网点", "routerUrl", routerUrl(o),
                "picType", page("beforeUsePic") + "?orderId=" + o.get("orderId"),
                "packageText", "", "packageTextShow", 0, "packageTextUrl", "", "isForceShowGuide", 0, "isShowBeforePicture", 0,
                "nowTime", System.currentTimeMillis() / 1000,
                "amountDetails", model("name", "费用合计", "value", cost,
                        "node", Collections.singletonList(model("name", "时长费(" + minutes(o) + "分钟)", "value", cost + "元"))));
    }

    private Map<String, Object> updateReturnParking(StandInServer.Call c) {
        Map<String, Object> o = inUse(c);
        o.put("returnParking", parking(c.params.get("parkingId")));
        return model("orderId", o.get("orderId"));
    }

    private Map<String, Object> reParkingInfo(StandInServer.Call c) {
        String parkingId = c.params.get("parkingId");
        if (parkingId == null) throw new StandInServer.Fail(1100, "网点不存在");
        Map<String, Object> parking = null;
        for (Map<String, Object> o : orders.values()) {
            for (String key : Arrays.asList("takeParking", "returnParking")) {
                Object p = o.get(key);
                if (p != null && parkingId.equals(((Map<?, ?>) p).get("parkingId"))) parking = (Map<String, Object>) p;
            }
        }
        if (parking == null) parking = parking(parkingId);
        Map<String, Object> m = fence(parking);
        m.put("distanceDesc", distance(c, (Double) parking.get("parkingLat"), (Double) parking.get("parkingLon")));
        return m;
    }

    private Map<String, Object> returnCar(StandInServer.Call c) {
        Map<String, Object> o = inUse(c);
        if (o.get("returnParking") == null) throw new StandInServer.Fail(1202, "请先选择还车网点");
        o.put("returned", System.currentTimeMillis());
        return model("orderId", o.get("orderId"));
    }

    // ---- settle ----

    /** The order's coupon and activity: one each, named after the order. */
    private static Map<String, Object> coupon(Map<String, Object> o) {
        return model("usercouponid", o.get("orderId") + "c", "name", "用车券", "status", 0, "amount", "5",
                "priceType", 1, "amountDesc", "5元", "memo", "", "useAbleEnd", "", "cityname", "");
    }

    private static Map<String, Object> activity(Map<String, Object> o) {
        return model("activityId", o.get("orderId") + "a", "activityName", "还车立减", "appSummary", "立减1元",
                "appSummaryRule", "还车后立减1元");
    }

    /** payMode "2" bills with the coupon sent, "1" with the activity sent; "0" or "-1" is none. */
    private Map<String, Object> bill(StandInServer.Call c, Map<String, Object> o) {
        double cost = minutes(o) * PRICE_PER_MINUTE;
        String couponId = c.params.get("userCouponId"), activityId = c.params.get("userActivityId");
        boolean withCoupon = "2".equals(c.params.get("payMode")) && coupon(o).get("usercouponid").equals(couponId);
        boolean withActivity = !withCoupon && activity(o).get("activityId").equals(activityId);
        double off = Math.min(cost, withCoupon ? 5 : withActivity ? 1 : 0);
        List<Object> reductions = new ArrayList<>();
        if (off > 0) reductions.add(model("name", withCoupon ? "用车券" : "还车立减", "value", "-" + money(off)));
        String pay = money(cost - off);
        return model("orderId", o.get("orderId"), "state", o.get("state"), "payAmount", pay, "balanceAmount", money(0),
                "defaultUserCouponId", withCoupon ? couponId : "0", "defaultUserActivityId", withActivity ? activityId : "0",
                "couponDesc", withCoupon ? "用车券 -" + money(off) : "可用1张", "activityDesc", withActivity ? "还车立减 -" + money(off) : "可参加1个",
                "amountDetails", model("name", "用车费用", "value", money(cost),
                        "node", Collections.singletonList(model("name", "时长费(" + minutes(o) + "分钟)", "value", money(cost)))),
                "otherExpenses", model("name", "不可抵扣", "value", money(0), "node", new ArrayList<>()),
                "amountReductions", model("name", "优惠", "value", money(off), "node", reductions),
                "totalExpenses", model("name", "合计", "value", pay, "node", new ArrayList<>()),
                "isShowAfterPicture", 3, "picType", page("afterUsePic") + "?orderId=" + o.get("orderId"));
    }

    private Map<String, Object> preBill(StandInServer.Call c) {
        Map<String, Object> o = mine(c);
        if (!"02".equals(o.get("state"))) return model("orderId", o.get("orderId"), "state", o.get("state"));
        return bill(c, o);
    }

    private Map<String, Object> useableCoupons(StandInServer.Call c) {
        Map<String, Object> o = mine(c);
        return model("pageInfo", model("pageNum", 1, "pages", 1, "list", Collections.singletonList(coupon(o))),
                "activityList", Collections.singletonList(activity(o)));
    }

    /** Settles the order; what is left to pay goes to the pay screen ("1"), nothing left to the wait ("0"). */
    private Map<String, Object> pay(StandInServer.Call c) {
        Map<String, Object> o = inUse(c);
        if (o.get("returned") == null) throw new StandInServer.Fail(1202, "请先还车");
        Map<String, Object> bill = bill(c, o);
        o.put("state", "03");
        PayEndpoints.of(s).bill((String) o.get("orderId"), (String) bill.get("payAmount"));
        o.put("payStatus", "unpaid");
        return model("orderId", o.get("orderId"), "goPayment", Double.parseDouble((String) bill.get("payAmount")) > 0 ? "1" : "0",
                "payAmount", bill.get("payAmount"));
    }
}
