/*
 * Receives the outcome of an AMap location request: a fix or a failure message.
 */
package cn.com.brivara.farmlands.utils.location;

import com.amap.api.location.AMapLocation;

/**
 * 高德定位回调
 */
public interface AMapCallback {
    void onGetLocation(AMapLocation location);

    void onLocationFailed(String errorMessage);
}
