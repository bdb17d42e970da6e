// Stand-in for the AMap location SDK (com.amap.api.location): the served SDK runs but obtains no
// position here (it needs a device and AMap's network service). The listener the client delivers to.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
