// Stand-in for the Baidu location SDK (com.baidu.location): not served, and its position comes from
// a device and a network service. Takes fixes from the platform LocationManager (GPS when the option
// opens it, and network), converts them to the option's coordinate type and delivers them as
// BDLocation; with every provider off (or no permission) it delivers one BDLocation of type 0.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            requestFixes(manager, providers, option.scanSpan, true, platformListener);
        } catch (SecurityException e) {
            manager.removeUpdates(platformListener);
            providers.clear();
        }
        started = !providers.isEmpty();
        if (!started) {
            new Handler(Looper.getMainLooper()).post(() -> notifyListeners(new BDLocation(BDLocation.TypeNone, 0, 0)));
        }
    }

    /**
     * Asks each provider for fixes every interval ms, delivered to listener on the main thread; with
     * useCache the first last known fix of those providers is posted to it at once. Shared by the
     * AMap and Tencent stand-ins. Throws SecurityException without location permission.
     */
    public static void requestFixes(LocationManager manager, List<String> providers, long interval,
                                    boolean useCache, LocationListener listener) {
        Location last = null;
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper());
            if (last == null && useCache) {
                last = manager.getLastKnownLocation(provider);
            }
        }
        if (last != null) {
            Location fix = last;
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
        }
    }

    private void deliver(Location location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        if ("bd09ll".equals(option.coorType)) {
            point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
        } else if ("gcj02".equals(option.coorType)) {
            point = CoordinateConverter.wgs84ToGcj02(point);
        }
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        notifyListeners(new BDLocation(type, point.latitude, point.longitude));
    }

    private void notifyListeners(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
