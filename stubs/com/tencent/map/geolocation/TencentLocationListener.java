// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): the served 7.2.x lacks
// setUserAgreePrivacy, setLocMode and setGpsFirst. The listener TencentLocationManager delivers to:
// onLocationChanged(location, error, reason) with error 0 for a fix; onStatusUpdate(provider,
// status, desc) with status 0 when that provider is switched off.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
