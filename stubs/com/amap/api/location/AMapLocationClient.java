// Stand-in for the AMap location SDK (com.amap.api.location): the served SDK runs but obtains no
// position here (it needs a device and AMap's network service). Takes fixes from the platform
// LocationManager (GPS and network providers), shifts them to GCJ-02, fills the address from the
// platform Geocoder and delivers them as AMapLocation (error code 0). With both providers off it
// delivers one AMapLocation with error code 1 and "定位服务没有开启"; without permission, code 2.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Does nothing in this stub: the key is neither stored nor checked, whereas the AMap SDK uses
     * it to authenticate its location requests.
     */
    public static void setApiKey(String apiKey) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /**
     * Consent is not recorded here, and the constructor never checks it, unlike the AMap SDK,
     * whose AMapLocationClient constructor throws until updatePrivacyShow and updatePrivacyAgree
     * have been called with consent.
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        List<String> providers = new ArrayList<>();
        for (String provider : option.gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            fail(1, "定位服务没有开启");
            return;
        }
        try {
            LocationClient.requestFixes(manager, providers, option.interval, option.locationCacheEnable, platformListener);
        } catch (SecurityException e) {
            stopLocation();
            fail(2, "缺少定位权限: " + e.getMessage());
        }
    }

    public void stopLocation() {
        manager.removeUpdates(platformListener);
    }

    private void fail(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation(new Location("lbs"));
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        location.locationDetail = errorInfo;
        handler.post(() -> listener.onLocationChanged(location));
    }

    private void deliver(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        LatLng gcj = CoordinateConverter.wgs84ToGcj02(new LatLng(fix.getLatitude(), fix.getLongitude()));
        location.setLatitude(gcj.latitude);
        location.setLongitude(gcj.longitude);
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 2;
        location.locationDetail = "provider=" + fix.getProvider();
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    location.country = a.getCountryName();
                    location.province = a.getAdminArea();
                    location.city = a.getLocality();
                    location.district = a.getSubLocality();
                    location.street = a.getThoroughfare();
                }
            } catch (IOException e) {
                location.locationDetail += "#address unavailable: " + e.getMessage();
            }
        }
        if (option.onceLocation) {
            stopLocation();
        }
        listener.onLocationChanged(location);
    }
}
