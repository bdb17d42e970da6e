// Stand-in for the Baidu location SDK (com.baidu.location): not served. One fix as LocationClient
// delivers it: coordinates in the option's coordinate type and the kind of fix (getLocType).
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    /** No fix: location is switched off or not permitted. */
    static final int TypeNone = 0;

    private final int locType;
    private double latitude;
    private double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
