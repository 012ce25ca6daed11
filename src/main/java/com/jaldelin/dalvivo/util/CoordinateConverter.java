/*
 * Converts map points between WGS-84 (GPS), GCJ-02 (the offset system used by many Chinese map
 * services) and BD-09 (Baidu's system). WGS-84 to GCJ-02 shifts the point by amounts that
 * transformLat and transformLon compute from offsets to (105, 35). Those shifts are then turned
 * from metres into degrees using the ellipsoid's radii of curvature at that latitude. GCJ-02 to
 * WGS-84 inverts this with one approximate reflection step. BD-09 and GCJ-02 convert through a
 * small polar correction plus a fixed offset, and bd09ToWgs84 chains the two. Points outside a
 * rough latitude/longitude box get no GCJ-02 shift.
 */
package com.jaldelin.dalvivo.util;

import com.jaldelin.dalvivo.entity.Gps;

public class CoordinateConverter {

    public static final String COORD_TYPE_BD09LL = "bd09ll";

    /**
     * This field is public and not final, and every conversion in this class reads it.
     */
    public static double PI = 3.14159265358979324;

    /**
     * The ellipsoid's semi-major axis, in metres.
     */
    public static double EARTH_RADIUS = 6378245.0;

    /**
     * The square of the ellipsoid's first eccentricity.
     */
    public static double ECCENTRICITY_SQ = 0.00669342162296594323;

    /**
     * The box bounds are inclusive. For example, (39.9, 116.4) is inside, while (51.5, -0.1) is
     * outside because its longitude is below 72.004.
     */
    public static boolean isOutOfChina(double latitude, double longitude) {
        if (longitude < 72.004 || longitude > 137.8347) {
            return true;
        }
        if (latitude < 0.8293 || latitude > 55.8271) {
            return true;
        }
        return false;
    }

    /**
     * Outside the box this returns a new Gps equal to the input, so callers always receive a point
     * and never null.
     */
    public static Gps wgs84ToGcj02Lenient(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new Gps(latitude, longitude);
        }
        double latitudeComponent = transformLat(longitude - 105.0, latitude - 35.0);
        double longitudeComponent = transformLon(longitude - 105.0, latitude - 35.0);
        double radLatitude = latitude / 180.0 * PI;
        double sinLatitude = Math.sin(radLatitude);
        // This is 1 − e²·sin²φ. Both radii of curvature below are built from it.
        double parallelMagicFactor = 1 - ECCENTRICITY_SQ * sinLatitude * sinLatitude;
        double sqrtMagicFactor = Math.sqrt(parallelMagicFactor);

        // Divides the shift by the meridian radius a(1−e²)/(1−e²sin²φ)^1.5 times π/180, which
        // turns metres into degrees of latitude.
        latitudeComponent = (latitudeComponent * 180.0)
                / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQ)) / (parallelMagicFactor * sqrtMagicFactor) * PI);

        // Uses the parallel radius a·cosφ/√(1−e²sin²φ). As cosφ shrinks with latitude, the same
        // shift in metres becomes more degrees farther north.
        longitudeComponent = (longitudeComponent * 180.0) / (EARTH_RADIUS / sqrtMagicFactor * Math.cos(radLatitude) * PI);

        return new Gps(latitude + latitudeComponent, longitude + longitudeComponent);
    }

    /**
     * The arithmetic matches wgs84ToGcj02Lenient, but this version returns null outside the box,
     * so callers must check the result.
     */
    public static Gps wgs84ToGcj02(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return null;
        }
        double latitudeComponent = transformLat(longitude - 105.0, latitude - 35.0);
        double longitudeComponent = transformLon(longitude - 105.0, latitude - 35.0);
        double radLatitude = latitude / 180.0 * PI;
        double sinLatitude = Math.sin(radLatitude);
        double parallelMagicFactor = 1 - ECCENTRICITY_SQ * sinLatitude * sinLatitude;
        double sqrtMagicFactor = Math.sqrt(parallelMagicFactor);

        latitudeComponent = (latitudeComponent * 180.0)
                / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQ)) / (parallelMagicFactor * sqrtMagicFactor) * PI);

        longitudeComponent = (longitudeComponent * 180.0) / (EARTH_RADIUS / sqrtMagicFactor * Math.cos(radLatitude) * PI);

        return new Gps(latitude + latitudeComponent, longitude + longitudeComponent);
    }

    public static Gps gcj02ToWgs84(double latitude, double longitude) {
        Gps gcjGps = wgs84ToGcj02Lenient(latitude, longitude);
        // Approximates the inverse as 2·gcj − f(gcj), taking the shift at the GCJ point as the
        // shift at the unknown WGS point. For example, if f adds 0.002 to latitude, the result is
        // latitude − 0.002. Outside the box f returns the input unchanged, so the point comes back
        // as it was.
        double wgsLongitude = longitude * 2 - gcjGps.getWgLon();
        double wgsLatitude = latitude * 2 - gcjGps.getWgLat();
        return new Gps(wgsLatitude, wgsLongitude);
    }


    public static Gps bd09ToGcj02(double latitude, double longitude) {
        // Removes BD-09's fixed offset (0.0065 in longitude, 0.006 in latitude) before treating
        // (x, y) as a plane vector.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        // The radius and angle get small sine and cosine corrections. There is no box check, so
        // any input is converted.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new Gps(gg_lat, gg_lng);
    }

    public static Gps gcj02ToBd09(double latitude, double longitude) {
        double x = longitude;
        double y = latitude;
        // Applies the corrections before adding the offset back, which is the reverse order of
        // bd09ToGcj02. This makes the two methods approximate inverses.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new Gps(bd_lat, bd_lng);
    }

    /**
     * Runs bd09ToGcj02 and then gcj02ToWgs84, which never returns null.
     */
    public static Gps bd09ToWgs84(double latitude, double longitude) {
        Gps gcjGps = bd09ToGcj02(latitude, longitude);
        return gcj02ToWgs84(gcjGps.getWgLat(), gcjGps.getWgLon());
    }

    /**
     * get the Latitude correction
     *
     * @param longitude
     * @param latitude
     * @return the Latitude correction
     */
    public static double transformLat(double longitude, double latitude) {
        // The inputs are offsets from (105, 35), as the converters pass them. The absolute value
        // keeps the square root defined when the longitude offset is negative.
        double latCorrection = -100.0 + 2.0 * longitude + 3.0 * latitude + 0.2 * latitude * latitude + 0.1
                * longitude * latitude + 0.2 * Math.sqrt(Math.abs(longitude));
        latCorrection += (20.0 * Math.sin(6.0 * longitude * PI) + 20.0 * Math.sin(2.0 * longitude * PI)) * 2.0 / 3.0;
        latCorrection += (20.0 * Math.sin(latitude * PI) + 40.0 * Math.sin(latitude / 3.0 * PI)) * 2.0 / 3.0;
        latCorrection += (160.0 * Math.sin(latitude / 12.0 * PI) + 320 * Math.sin(latitude * PI / 30.0)) * 2.0 / 3.0;
        return latCorrection;
    }

    public static double transformLon(double longitude, double latitude) {
        // Has the same shape as transformLat, a polynomial plus three paired sine terms. Here the
        // later sine terms depend on longitude, not latitude, and use their own coefficients.
        double lonCorrection = 300.0 + longitude + 2.0 * latitude + 0.1 * longitude * longitude + 0.1 * longitude
                * latitude + 0.1 * Math.sqrt(Math.abs(longitude));
        lonCorrection += (20.0 * Math.sin(6.0 * longitude * PI) + 20.0 * Math.sin(2.0 * longitude * PI)) * 2.0 / 3.0;
        lonCorrection += (20.0 * Math.sin(longitude * PI) + 40.0 * Math.sin(longitude / 3.0 * PI)) * 2.0 / 3.0;
        lonCorrection += (150.0 * Math.sin(longitude / 12.0 * PI) + 300.0 * Math.sin(longitude / 30.0 * PI)) * 2.0 / 3.0;
        return lonCorrection;
    }
}
