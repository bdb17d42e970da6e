package cn.com.brivara.farmlands.utils.location;

/**
 * Distance, bearing and the smoothing weights used by the location filters.
 */
public class Utils {

    /**
     * Weight of each stored fix when averaging speed, indexed by its list position (oldest first),
     * so newer fixes count more.
     */
    public static double[] EARTH_WEIGHT = {0.1, 0.2, 0.4, 0.6, 0.8};

    private static final double EARTH_RADIUS = 6371000.0;

    /**
     * Great-circle (haversine) distance in metres between two points given longitude first.
     */
    public static double getDistanceMeter(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Initial bearing from point 1 to point 2 in degrees clockwise from north, 0 to 360. Latitude
     * comes first.
     */
    public static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
