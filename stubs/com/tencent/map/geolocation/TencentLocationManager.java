// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): the served 7.2.x lacks
// setUserAgreePrivacy, setLocMode and setGpsFirst, and its position needs a device and Tencent's
// network service. Takes fixes from the platform LocationManager (GPS if allowed, and network),
// shifts them to GCJ-02, fills the address from the platform Geocoder and delivers them with error 0.
// With every provider off it reports onStatusUpdate("gps", 0, ...) and one onLocationChanged with
// error 1 and reason "WIFI_LOCATIONSWITCHOFF", and requests nothing; without permission, error 2.
package com.tencent.map.geolocation;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager sInstance;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, LocationListener> requests = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
    }

    public void setDeviceID(Context context, String deviceId) {
    }

    /**
     * Returns nothing and reports every failure through the listener, unlike the Tencent SDK,
     * whose requestLocationUpdates returns an int code (0 when the listener was registered).
     */
    public void requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        List<String> providers = new ArrayList<>();
        if (request.allowGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(request.gpsFirst ? providers.size() : 0, LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            handler.post(() -> {
                listener.onStatusUpdate(LocationManager.GPS_PROVIDER, 0, "location switch off");
                listener.onLocationChanged(new TencentLocation(), 1, "WIFI_LOCATIONSWITCHOFF");
            });
            return;
        }
        LocationListener platformListener = location -> deliver(location, listener);
        requests.put(listener, platformListener);
        try {
            LocationClient.requestFixes(manager, providers, request.interval, true, platformListener);
        } catch (SecurityException e) {
            removeUpdates(listener);
            handler.post(() -> listener.onLocationChanged(new TencentLocation(), 2, "ERROR_PERMISSION: " + e.getMessage()));
        }
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener platformListener = requests.remove(listener);
        if (platformListener != null) {
            manager.removeUpdates(platformListener);
        }
    }

    private void deliver(Location fix, TencentLocationListener listener) {
        if (!requests.containsKey(listener)) {
            return;
        }
        TencentLocation location = new TencentLocation();
        LatLng gcj = CoordinateConverter.wgs84ToGcj02(new LatLng(fix.getLatitude(), fix.getLongitude()));
        location.latitude = gcj.latitude;
        location.longitude = gcj.longitude;
        location.altitude = fix.getAltitude();
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                location.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                location.nation = a.getCountryName();
                location.province = a.getAdminArea();
                location.city = a.getLocality();
                location.district = a.getSubLocality();
                location.street = a.getThoroughfare();
            }
        } catch (IOException e) {
            // the fix is still delivered, without address parts
        }
        listener.onLocationChanged(location, 0, "ERROR_OK provider=" + fix.getProvider());
    }
}
