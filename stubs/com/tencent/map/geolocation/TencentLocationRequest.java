// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): the served 7.2.x lacks
// setLocMode and setGpsFirst. The request LocationUtil builds; the manager uses interval,
// allow-GPS and GPS-first, the rest have no effect on a fix taken from the platform LocationManager.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    long interval = 5000;
    boolean allowGps = true;
    boolean gpsFirst;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between fixes. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setRequestLevel(int level) {
    }

    public void setAllowGPS(boolean allowGps) {
        this.allowGps = allowGps;
    }

    public void setAllowDirection(boolean allowDirection) {
    }

    public void setIndoorLocationMode(boolean indoor) {
    }

    public void setLocMode(int mode) {
    }

    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }
}
