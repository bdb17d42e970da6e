// Stand-in for the AMap location SDK (com.amap.api.location): the served SDK runs but obtains no
// position here. The options the callers set; the client uses GPS-first, interval, once,
// need-address and cache, the rest have no effect on a fix taken from the platform LocationManager.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    boolean gpsFirst;
    long interval = 2000;
    boolean onceLocation;
    boolean needAddress = true;
    boolean locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public void setHttpTimeOut(long timeout) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setSensorEnable(boolean enable) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    /** With the cache on, the provider's last known fix is delivered at once. */
    public void setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
    }

    /** Milliseconds between fixes. */
    public void setInterval(long interval) {
        this.interval = interval;
    }
}
