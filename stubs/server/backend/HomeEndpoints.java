// Stand-in for the car-sharing backend's home-map endpoints; the real server is not served.
package backend;

import static backend.StandInServer.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the home map (part of the backend stand-in): the open cities, each city's
 * parkings as the map's zoom layers, the no-car reminder, the ad list (its image and page served
 * here), the settings' page for a key (served here once named), recommended sites and the user's
 * current order. The cities are the one list the map needs to go on; each city has two parkings
 * near its centre, the first with cars, the second without.
 */
final class HomeEndpoints {

    /** Code, name, latitude, longitude. */
    private static final String[][] CITIES = {{"028", "成都市", "30.5728", "104.0668"}, {"010", "北京市", "39.9042", "116.4074"}};

    private HomeEndpoints() {
    }

    static void register(StandInServer s) {
        s.on("/car/cityList.json", c -> model("cityList", cities()));
        s.on("/car/parkingNewListV2.json", HomeEndpoints::parkings);
        s.on("/car/remindUser.json", c -> {
            s.user(c).put("remindParkingId", c.params.get("parkingId"));
            return model("parkingId", c.params.get("parkingId"));
        });
        s.serve("/ads/1.png", StartEndpoints.png(750, 300, "#f0a020"));
        s.serve("/pages/activity.html", StandInServer.page("<h1>activity</h1>"));
        s.on("/app/activity.json", c -> model("activityList", Collections.singletonList(
                model("imgUrl", s.url() + "/ads/1.png", "activityUrl", s.url() + "/pages/activity.html"))));
        s.on("/app/setting.json", c -> {
            String key = c.params.get("key");
            s.serve("/pages/" + key + ".html", StandInServer.page("<h1>" + key + "</h1>"));
            return model("key", key, "value", s.url() + "/pages/" + key + ".html");
        });
        s.on("/user/recommendPoint.json", c -> {
            s.user(c).put("recommendPoint", new LinkedHashMap<>(c.params));
            return model();
        });
    }

    private static List<Map<String, Object>> cities() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : CITIES) {
            list.add(model("cityCode", c[0], "cityName", c[1], "lat", Double.valueOf(c[2]), "lon", Double.valueOf(c[3]), "zoom", 14));
        }
        return list;
    }

    /** The picked city's parkings, with their distance from the position sent. */
    private static Map<String, Object> parkings(StandInServer.Call c) {
        String code = c.params.get("userPickCityCode");
        String[] city = null;
        for (String[] each : CITIES) {
            if (each[0].equals(code)) city = each;
        }
        if (city == null) throw new StandInServer.Fail(1404, "该城市暂未开通");
        double lat = Double.parseDouble(city[2]), lon = Double.parseDouble(city[3]);
        double posLat = Double.parseDouble(c.params.get("positionLat")), posLon = Double.parseDouble(c.params.get("positionLon"));
        List<Map<String, Object>> parkings = new ArrayList<>();
        String nearest = "";
        double best = Double.MAX_VALUE;
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, Object> parking = parking(city, i);
            long distance = Math.round(metres(posLat, posLon, (Double) parking.get("parkingLat"), (Double) parking.get("parkingLon")));
            String id = (String) parking.get("parkingId");
            ids.add(id);
            parking.put("distance", String.valueOf(distance));
            parkings.add(parking);
            if (!"0".equals(parking.get("carCount")) && distance < best) {
                best = distance;
                nearest = id;
            }
        }
        // The parking the app has picked stays picked; else the nearest one with cars.
        String picked = ids.contains(c.params.get("parkingId")) ? c.params.get("parkingId") : nearest;
        List<Map<String, Object>> layers = new ArrayList<>();
        layers.add(model("type", 1, "min", 13, "max", 21, "parkingList", parkings));
        layers.add(model("type", 0, "min", 10, "max", 13, "businessList", Collections.singletonList(model("entityName", city[1] + "中心",
                "cityCode", code, "carCount", 2, "lat", lat, "lon", lon, "zoom", 15))));
        layers.add(model("type", -1, "min", 3, "max", 10, "cityList", cities()));
        return model("parkingId", picked, "returnParkingId", c.params.get("returnParkingId"), "parkingReturnType", 1,
                "cityCode", code, "nightDescUrl", "", "isPopupNightRule", 0, "parkingMapVoList", layers);
    }

    /** The parking an id such as "028-1" names, as its city's list gives it (without distance); else null. */
    static Map<String, Object> parking(String parkingId) {
        for (String[] city : CITIES) {
            for (int i = 0; i < 2; i++) {
                if ((city[0] + "-" + (i + 1)).equals(parkingId)) return parking(city, i);
            }
        }
        return null;
    }

    /** The city's i-th parking near its centre: the first has cars, the second none. */
    private static Map<String, Object> parking(String[] city, int i) {
        return model("parkingId", city[0] + "-" + (i + 1), "parkingName", city[1] + (i + 1) + "号网点", "parkingAddress", city[1] + "中心" + (i + 1) + "号",
                "parkingLat", Double.parseDouble(city[2]) + 0.004 * (1 - i), "parkingLon", Double.parseDouble(city[3]) + 0.006 * i,
                "carCount", String.valueOf(i == 0 ? 2 : 0), "cityCode", city[0], "parkingReturnType", 1, "parkingNightType", 0, "parkingKind", 0);
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
