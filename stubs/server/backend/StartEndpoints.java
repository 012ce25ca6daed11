package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static backend.StandInServer.model;

/**
 * The stand-in server's answers for the app's start: the splash ad (an image served here), the
 * custom parking icons, the city's parkings and the session reports. A city's parkings are made on
 * its first request, around the position that request gives, and kept.
 */
final class StartEndpoints {

    private static final String[][] ICONS = {{"parking", "#2e9b4f"}, {"parkingSelected", "#f08a1c"},
            {"parkingNight", "#24336b"}, {"returnParking", "#2f6fd6"}, {"returnParkingSelected", "#7a4fd6"},
            {"returnParkingFull", "#8a8a8a"}, {"returnParkingFullSelected", "#4a4a4a"}};

    static void register(StandInServer s) {
        Map<String, List<Map<String, Object>>> cities = new ConcurrentHashMap<>();
        s.serve("/img/splash.png", png(720, 1280, "#1f8fe5"));
        s.on("/app/bootImage.json", c -> model("imgUrl", s.url() + "/img/splash.png", "actionUrl", "", "playTime", 3));
        Map<String, Object> icons = model("open", 1);
        for (String[] icon : ICONS) {
            s.serve("/img/" + icon[0] + ".png", png(48, 56, icon[1]));
            icons.put(icon[0], s.url() + "/img/" + icon[0] + ".png");
        }
        s.on("/app/parkingIcon.json", c -> icons);
        s.on("/app/activity.json", c -> model("activityList", new ArrayList<>()));
        s.on("/app/sessionReport.json", c -> model());
        s.on("/car/parkingNewListV2.json", c -> {
            String city = c.params.get("userPickCityCode");
            double lat = Double.parseDouble(c.params.get("positionLat"));
            double lon = Double.parseDouble(c.params.get("positionLon"));
            List<Map<String, Object>> parkings = cities.computeIfAbsent(city, k -> around(k, lat, lon));
            Map<String, Object> nearest = parkings.get(0);
            for (Map<String, Object> p : parkings) {
                p.put("distance", String.valueOf(meters(lat, lon, (Double) p.get("parkingLat"), (Double) p.get("parkingLon"))));
                if (Integer.parseInt((String) p.get("distance")) < Integer.parseInt((String) nearest.get("distance"))) nearest = p;
            }
            return model("parkingId", nearest.get("parkingId"), "returnParkingId", "", "parkingReturnType", 0,
                    "cityCode", city, "nightDescUrl", "", "isPopupNightRule", 0,
                    "parkingMapVoList", Collections.singletonList(model("type", 1, "min", 3, "max", 21, "parkingList", parkings)));
        });
    }

    /** Three parkings a few hundred metres from the first position asked about. */
    private static List<Map<String, Object>> around(String city, double lat, double lon) {
        List<Map<String, Object>> parkings = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            parkings.add(model("parkingId", city + "0" + i, "parkingName", "网点" + i, "parkingAddress", "网点" + i + "停车场",
                    "parkingReturnType", 0, "parkingNightType", 0, "cityCode", city, "carCount", String.valueOf(i),
                    "parkingLat", lat + 0.002 * i, "parkingLon", lon - 0.003 * (i - 2)));
        }
        return parkings;
    }

    private static int meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
    }

    /** A plain image of one colour. */
    private static byte[] png(int width, int height, String color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
