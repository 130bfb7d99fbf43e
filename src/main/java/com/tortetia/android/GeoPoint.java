/*
 * Holds a position in microdegrees and measures distance between two points with a flat-earth
 * approximation scaled by the cosine of the mean latitude, plus a static bearing between two
 * coordinate pairs.
 */
package com.tortetia.android;

public class GeoPoint {

    private int latitude;
    private int longitude;

    private static double metersScale = 0.1111;

    public GeoPoint(int latE6, int lngE6) {
        // Latitude is clamped to ±90° and longitude wrapped into [0°, 360°), so -1000000 becomes
        // 359000000.
        latitude = Math.min(90000000, Math.max(-90000000, latE6));
        longitude = (lngE6 % 360000000 + 360000000) % 360000000;
    }

    public final int distanceTo(GeoPoint other) {
        double mid, x, y;
        mid = (latitude + other.latitude) / 2;
        // The longitude difference is taken the short way round, into [-180°, 180°).
        x = ((longitude - other.longitude + 540000000) % 360000000 - 180000000) * Math.cos(Math.toRadians(mid / 1E6));
        y = (latitude - other.latitude);
        // Scales microdegrees to metres: a pure latitude difference of 1000000 (1°) gives 111100.
        return (int) Math.round(Math.sqrt(x * x + y * y) * metersScale);
    }

    public static int bearingTo(int lat1e6, int lng1e6, int lat2e6, int lng2e6, boolean isMapMatch) {

        double latDifference = lat2e6 - lat1e6;
        double longDifference = (lng2e6 - lng1e6) * .8;

        int bearing = (-(int)(Math.atan2(latDifference, longDifference) / Math.PI * 180)) % 360;
        bearing = (bearing + 360) % 360;
        //. change it as Map would see it.
        if (bearing > 270) bearing -= 270;
        else bearing += 90;

        return bearing;
    }

    @Override
    public String toString() {
        return "GeoPoint: Latitude: " + latitude + ", " + "Longitude: " + longitude;
    }
}
