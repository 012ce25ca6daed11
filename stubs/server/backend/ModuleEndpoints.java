// Stand-in endpoints of the car-sharing backend (not served) for the charging map, the QR charging
// brand and the return-parking map. There is no place data: the stand-in's world has one charging
// station in the middle and one return parking in the corner of each 0.01° cell of latitude and
// longitude, so a place always answers the same ones. A list answers those in the 3x3 cells around
// the point the app sends, nearest first; an id names its cell, so a station or parking is found
// again by its id.
package backend;

import static backend.StandInServer.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ModuleEndpoints {
    private static final double CELL = 0.01;
    /** Every station's photo: one plain image, made once. */
    private static final byte[] STATION_PHOTO = StartEndpoints.png(640, 360, "#3aa860");

    private ModuleEndpoints() {
    }

    static void register(StandInServer s) {
        s.on("/stub/stubGroupList.json", c -> model("confirmEnabled", true,
                "stubGroups", around(c, 0.5, (id, lat, lon, metres) -> model("id", id, "stubGroupName", "充电站" + id,
                        "stubGroupAddress", String.format("%.4f,%.4f", lat, lon), "distanceStr", distanceText(metres),
                        "stubBrandName", "品牌" + id % 7, "slowStubCount", id % 5, "fastStubCount", id % 3,
                        "parkingFee", id % 4 + "元/小时", "fieldMap", 1, "lat", lat, "lng", lon))));
        s.on("/stub/stubGroupImgList.json", c -> {
            String photo = "/stub/" + c.params.get("stubGroupId") + ".png";
            s.serve(photo, STATION_PHOTO); // named, so served
            return model("stubGroupImgList", List.of(model("md5Url", s.url() + photo)));
        });
        // A charger's QR id reads "brand-number"; its brand is the part before the dash.
        s.on("/stub/chargingBrand.json", c -> {
            String qrId = c.params.getOrDefault("chargeQrId", "");
            String brand = qrId.split("-")[0];
            return model("cityCode", c.query.get("cityCode"), "stubBrandId", Math.abs(brand.hashCode() % 1000),
                    "stubBrandName", brand, "logoImgUrl", "", "numberingExampleImgUrl", "");
        });
        // A parking lot (kind 1) keeps service hours and asks to be confirmed; a fixed point (kind 0) neither.
        s.on("/car/returnParkingNewList.json", c -> model("parkingId", c.params.get("parkingId"), "appointmentSwitch", 0,
                "nowTime", String.valueOf(System.currentTimeMillis() / 1000),
                "parkingList", around(c, 0, (id, lat, lon, metres) -> {
                    Map<String, Object> parking = returnParking("P" + id);
                    parking.put("distance", String.valueOf(Math.round(metres)));
                    parking.put("cityCode", c.query.get("cityCode"));
                    return parking;
                })));
        // Distances are measured from the car, which stands where the app is: the point its last
        // parking list was asked around.
        s.on("/car/calReturnCarAmount.json", c -> {
            StandInServer.Call list = s.last("/car/returnParkingNewList.json");
            String parkingId = c.params.getOrDefault("parkingId", "");
            Map<String, Object> parking = returnParking(parkingId);
            String distance = null;
            if (list != null && parking != null) {
                distance = distanceText(metres(lat(list), lon(list), (Double) parking.get("parkingLat"), (Double) parking.get("parkingLon")));
            }
            return model("carId", c.params.get("carId"), "parkingFeeRefunded", 0, "returnCarAmount", "0.00",
                    "distanceToReturnParking", distance, "distanceToPickParking", distance);
        });
    }

    /** The return parking an id ("P" and its cell) names, in its cell's corner, without distance; else null. */
    static Map<String, Object> returnParking(String parkingId) {
        if (parkingId == null || !parkingId.matches("P-?\\d+")) return null;
        int id = Integer.parseInt(parkingId.substring(1));
        long row = Math.round(id / 100000.0);
        double lat = row * CELL, lon = (id - row * 100000) * CELL;
        return model("parkingId", parkingId, "parkingName", "网点" + id, "parkingAddress", String.format("%.4f,%.4f", lat, lon),
                "parkingLat", lat, "parkingLon", lon, "parkingKind", id % 2, "parkingReturnType", 1,
                "returnTimeStartDesc", id % 2 == 1 ? "07:00" : null,
                "returnTimeEndDesc", id % 2 == 1 ? "22:00" : null,
                "parkingHintDesc", id % 2 == 1 ? "网点" + id + "为停车场，请停入场内车位" : "");
    }

    interface Place {
        Map<String, Object> of(int id, double lat, double lon, double metres);
    }

    /** The places of the 3x3 cells around the call's lat/lon, nearest first, at offset (in cells) from each cell's corner. */
    private static List<Map<String, Object>> around(StandInServer.Call c, double offset, Place place) {
        double lat = lat(c);
        double lon = lon(c);
        List<double[]> cells = new ArrayList<>();
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                double row = Math.floor(lat / CELL) + i;
                double col = Math.floor(lon / CELL) + j;
                double plat = (row + offset) * CELL;
                double plon = (col + offset) * CELL;
                cells.add(new double[]{row * 100000 + col, plat, plon, metres(lat, lon, plat, plon)});
            }
        }
        cells.sort(Comparator.comparingDouble(cell -> cell[3]));
        List<Map<String, Object>> found = new ArrayList<>();
        for (double[] cell : cells) {
            found.add(place.of((int) cell[0], cell[1], cell[2], cell[3]));
        }
        return found;
    }

    private static double lat(StandInServer.Call c) {
        return Double.parseDouble(c.params.get("lat"));
    }

    private static double lon(StandInServer.Call c) {
        return Double.parseDouble(c.params.get("lon"));
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }
}
