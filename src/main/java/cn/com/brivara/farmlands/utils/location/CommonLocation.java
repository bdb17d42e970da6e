/*
 * Wraps three location sources behind one chainable object. The Baidu and AMap location SDKs are
 * started by start() for whichever of baiduCallback and aMapCallback has been set. The platform
 * LocationManager is used by getGPSStatus() only to rate satellite reception. Every public method
 * returns this, and results arrive later through the matching callback field, so a callback must
 * be set before the method that uses it is called. Baidu fixes pass through Algorithm, which keeps
 * a short history in locationList and may pull a fix toward the previous one. getGPSToBaidu chains
 * a local coordinate conversion, an HTTP geoconv request and an HTTP reverse-geocoding request,
 * and reports the result to gpsToBaiduCallback.
 */
package cn.com.brivara.farmlands.utils.location;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.utils.Logger;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommonLocation {
    private static final String TAG = CommonLocation.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance; the setter below writes this static field
     * through this. Nothing else in the class reads it.
     */
    private static volatile JSONObject locationObj;


    public JSONObject getLocationObj() {
        return locationObj;
    }

    public void setLocationObj(JSONObject locationObj) {
        this.locationObj = locationObj;
    }

    private LocationClient locationClient;
    private AMapLocationClient aMapLocationClient;

    /**
     * History used by Algorithm. Only Baidu fixes of a success type are added. It never holds more
     * than six entries, because the oldest entry is dropped once there are more than five and
     * before a new one is appended.
     */
    private LinkedList<LocationEntity> locationList = new LinkedList<LocationEntity>();// 存放历史定位结果的链表

    public Handler handler;

    /**
     * Assigned only in initLocation; the GPS status listener and onSatelliteStatus both use it, so
     * they depend on initLocation having run first.
     */
    private LocationManager manager;

    private AMapCallback aMapCallback;
    private BaiduCallback baiduCallback;
    private GPSToBaiduCallback gpsToBaiduCallback;
    private AMapToBaiduCallback aMapToBaiduCallback;
    private BaiduToAMapCallback baiduToAMapCallback;
    private GPSStatusCallback gpsStatusCallback;

    public Context context;

    /**
     * GPS状态监听者
     */
    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            Logger.e(TAG, "event = " + event);
            // Only satellite status events carry SNR data; other event types are logged and
            // ignored.
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                // With null the manager allocates a new GpsStatus on each event instead of filling
                // an existing one.
                GpsStatus gpsStatus = manager.getGpsStatus(null);
                int maxSatellites = gpsStatus.getMaxSatellites(); // 获取最大的卫星数（这个只是一个预设值）
                List<Float> snrs = new ArrayList<>();
                for (GpsSatellite gpsSatellite : gpsStatus.getSatellites()) {
                    snrs.add(gpsSatellite.getSnr());
                }
                onSatelliteStatus(maxSatellites, snrs.iterator());
            }
        }
    };

    /**
     * Counts the satellites with a signal and reports the GPS status. The SNRs come from GpsStatus
     * before Android 7 and from GnssStatus after it (the GpsStatus calls throw for apps targeting
     * Android 11 and above).
     */
    private void onSatelliteStatus(int maxSatellites, Iterator<Float> iterator) {
        int count = 0;
        StringBuilder str = new StringBuilder();
        // The maxSatellites limit only matters on the legacy path; on the GnssStatus path it
        // equals the number of entries, so the loop always reads them all.
        while (iterator.hasNext() && count <= maxSatellites) {
            float snr = iterator.next();
            // Zero readings are skipped. Example: SNRs 0, 21.5, 30, 0, 18 give count 3.
            if (snr != 0) {
                count += 1;
                str.append("第").append(count).append("颗").append("：").append(snr).append("\n");
            }

        }
        Logger.e(TAG, "数据内容 = " + str.toString());
        if (gpsStatusCallback != null) {

            String status = "";
            // Traced example: count 3 is neither at least 5 nor 0, so status becomes "2". Five or
            // more gives "1".
            if (count >= 5) {
                status = "1";
            } else if (count == 0) {
                status = "0"; // 没有可用卫星
            } else {
                status = "2"; // 微弱
            }
            gpsStatusCallback.GPSStatus(status);
        }
        // Ends the GPS updates requested in initLocation after the first report. The status
        // listener or GnssStatus callback stays registered, so later events still reach this
        // method and call the callback again.
        manager.removeUpdates(GPSLocationListener);
    }

    /**
     * 获取GPS经纬度
     */
    private LocationListener GPSLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The fix is only logged; nothing is stored or passed on.
            Logger.e(TAG, "GPS获取经纬度成功");

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {

        }

    };

    /**
     * 得到GPS对应的地址描述
     *
     * @param latLng 百度坐标 "纬度,经度"
     */
    private void getLocation(final String latLng) {
        // latLng must be "latitude,longitude" in bd09ll, matching the coordtype parameter. The URL
        // goes through App.serverUrl before the GET is sent.
        String url = App.serverUrl("https://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_REVERSE_GEOCODING_AK&location="
                + latLng + "&mcode=YOUR_BAIDU_MCODE&output=json&coordtype=bd09ll");
        RequestParams params = new RequestParams(url);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaiduReverseBean response = gson.fromJson(result,
                        BaiduReverseBean.class);
                Logger.e(TAG, "getLocation.onSuccess = " +result);

                // Status 0 means success; any other value is reported to onLocationFailed with the
                // code appended.
                int errorCode = response.getStatus();
                if (errorCode != 0) {
                    if (gpsToBaiduCallback != null) {
                        gpsToBaiduCallback.onLocationFailed("经纬度转换失败：" + response.getStatus());
                    }
                    Logger.e(TAG, "根据经纬度获取定位失败，errorCode = " + response.getStatus());
                } else {
                    if (gpsToBaiduCallback != null) {
                        gpsToBaiduCallback.onGetLocation(response);
                    }
                }
            }

            // A cancelled request reports nothing, so gpsToBaiduCallback hears neither success nor
            // failure.
            @Override
            public void onCancelled(CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (gpsToBaiduCallback != null) {
                    gpsToBaiduCallback.onLocationFailed("经纬度转换失败：" + ex.toString());
                }
                Logger.e(TAG, "根据经纬度获取定位失败，getLocation.onError = " + ex.toString());
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * GPS经纬度转百度坐标，并获取地址描述
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void GPSToBaidu(double latitude, double longitude) {
        // Step one converts the raw GPS point locally with the Baidu SDK. Step two sends the
        // converted point to the geoconv web API, whose coords parameter takes longitude before
        // latitude.
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        String url = App.serverUrl("https://api.map.baidu.com/geoconv/v1/?coords=" + desLatLng.longitude + ","
                + desLatLng.latitude + "&from=1&to=5&ak=YOUR_BAIDU_GEOCONV_AK");
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, "geoConverter.onSuccess = " + result);
                Gson gson = new Gson();
                GeoBean response = gson.fromJson(result, GeoBean.class);

                // A non-zero status is reported without its code, unlike the reverse-geocoding
                // failure.
                if (response.getStatus() == 0) {
                    // The first result element holds the converted point, with y as latitude and x
                    // as longitude. These are joined as "lat,lng" for getLocation, which makes the
                    // third request and delivers the address.
                    double latitude = response.getResult().get(0).getY();
                    double longitude = response.getResult().get(0).getX();
                    getLocation(latitude + "," + longitude);
                } else {
                    if (gpsToBaiduCallback != null) {
                        gpsToBaiduCallback.onLocationFailed("经纬度转换失败");
                    }

                    Logger.e(TAG, "获取位置失败");
                }

            }

            @Override
            public void onCancelled(CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e(TAG, "geoConverter.onError = " + ex.toString());
                if (gpsToBaiduCallback != null) {
                    gpsToBaiduCallback.onLocationFailed("经纬度转换失败：" + ex.toString());
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 暂未实现，直接返回自身
     */
    public CommonLocation getBaiduToAMap(double baiduLatitude, double baiduLongitude) {

        return this;
    }

    /**
     * 高德坐标转百度坐标，结果通过 AMapToBaiduCallback 回调
     *
     * @param aMapLatitude
     * @param aMapLongitude
     */
    public CommonLocation getAMapToBaidu(double aMapLatitude,
                                         double aMapLongitude) {
        LatLng sourceLatLng = new LatLng(aMapLatitude, aMapLongitude);
        CoordinateConverter converter = new CoordinateConverter();
        // COMMON is the SDK's source type for GCJ-02 coordinates such as AMap's. The conversion is
        // local, so the callback runs synchronously before this method returns, and nothing is
        // reported if aMapToBaiduCallback is unset.
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        if (aMapToBaiduCallback != null) {
            aMapToBaiduCallback.onGetLocation(desLatLng.latitude, desLatLng.longitude);
        }
        return this;
    }

    public CommonLocation(Context context) {
        // The context is kept for the SDK clients, the LocationManager lookup and the Toast in
        // initLocation.
        this.context = context;

    }

    public CommonLocation setAMapCallback(AMapCallback aMapCallback) {
        this.aMapCallback = aMapCallback;
        return this;
    }

    public CommonLocation setBaiduCallback(BaiduCallback baiduCallback) {
        this.baiduCallback = baiduCallback;
        return this;
    }

    public CommonLocation setGPSToBaiduCallback(GPSToBaiduCallback gpsToBaiduCallback) {
        this.gpsToBaiduCallback = gpsToBaiduCallback;
        return this;
    }

    public CommonLocation setAMapToBaiduCallback(AMapToBaiduCallback aMapToBaiduCallback) {
        this.aMapToBaiduCallback = aMapToBaiduCallback;
        return this;
    }

    public CommonLocation setBaiduToAMapCallback(BaiduToAMapCallback baiduToAMapCallback) {
        this.baiduToAMapCallback = baiduToAMapCallback;
        return this;
    }

    public CommonLocation setGPSStatusCallback(GPSStatusCallback gpsStatusCallback) {
        this.gpsStatusCallback = gpsStatusCallback;
        return this;
    }

    public CommonLocation start() {
        // Only sources with a callback set are started, so callbacks must be set first. Both
        // sources can run at once, and each reports to its own callback.
        if (baiduCallback != null) {
            getBaiduLocation();
        }
        if (aMapCallback != null) {
            getAMapLocation();
        }

        return this;
    }

    public CommonLocation getGPSToBaidu(double latitude, double longitude) {
        GPSToBaidu(latitude, longitude);
        return this;
    }

    public CommonLocation getBaiduLocation() {
        // Each call builds a new LocationClient with a new listener; clients created by earlier
        // calls are not stopped here.
        initBaiduLocationOption();
        return this;
    }

    /**
     * 高德定位
     */
    public CommonLocation getAMapLocation() {
        initAMapLocation();

        return this;
    }

    /**
     * 获取gps状态
     */
    public CommonLocation getGPSStatus() {

        initLocation(context);
        return this;
    }

    public boolean isStarted() {
        // Reflects only the most recent Baidu client and ignores AMap and GPS status requests. It
        // is false before getBaiduLocation has run.
        if (locationClient != null) {
            return locationClient.isStarted();
        } else {
            return false;
        }
    }


    /**
     * 初始化百度定位
     */
    private void initBaiduLocationOption() {

        try {
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LocationClientOption option = new LocationClientOption();
        MyLocationListener listener = new MyLocationListener();
        locationClient.registerLocationListener(listener);

        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 打开Gps
        option.setOpenGps(true);
        option.setEnableSimulateGps(false); // 不使用Gps仿真结果
        // Fixes arrive in bd09ll, the same coordinate type that getLocation sends for reverse
        // geocoding.
        option.setCoorType("bd09ll");
        // Asks for a fix every 5000 ms, so onReceiveLocation fires repeatedly and each fix goes
        // through Algorithm. Nothing in this class stops the client.
        option.setScanSpan(5 * 1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);
        option.setNeedDeviceDirect(false); // 是否需要设备方向
        option.setLocationNotify(true);// 位置发生变化时，是否发送通知消息。
        option.setIgnoreKillProcess(true); // true表示定位SDK内部是一个SERVICE，并放到了独立进程。false表示定位SDK内部是一个SERVICE，运行在主进程中
        option.setIsNeedLocationDescribe(true);// 是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);// 是否需要POI结果，可以在BDLocation中获取
        option.SetIgnoreCacheException(false); // 是否收集CRASH信息
        option.setIsNeedAltitude(false); // 是否需要海拔高度
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * One history entry: the fix as delivered, possibly already smoothed, and the wall-clock
     * millis when it was stored, which Algorithm uses to measure elapsed time.
     */
    class LocationEntity {
        BDLocation location;
        long time;
    }

    /**
     * 位置平滑算法，过滤跳点
     */
    private Bundle Algorithm(final BDLocation location) {
        // The returned Bundle only flags with iscalculate = 1 that smoothing happened, and the
        // caller ignores it. The real effect is the in-place change to location, which
        // baiduCallback then receives.
        Bundle bundle = new Bundle();
        // 链表中少于2个定位结果时，直接将当前定位加入到链表

        if (locationList.isEmpty() || locationList.size() < 2) {
            // The first two fixes are stored unchanged, because there is nothing yet to compare
            // them with.
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.location = location;
            locationEntity.time = System.currentTimeMillis();
            bundle.putInt("iscalculate", 0);
            locationList.add(locationEntity);
        }
        // 否则对比本次定位和链表中历史定位结果的差距。
        else {

            // 计算当前位置与历史位置的距离
            double distance = 0.0;
            double speed = 0.0;// 当前点到链表中各个点的加权速度，用于平滑
            // 链表超过5个位置时移除最早的一个
            if (locationList.size() > 5) {

                // Trimming before the loop limits it to five history entries, so
                // Utils.EARTH_WEIGHT is indexed 0 to 4.
                locationList.removeFirst();
            }

            for (int i = 0; i < locationList.size(); i++) {
                LatLng lastPoint = new LatLng(
                        locationList.get(i).location.getLatitude(),
                        locationList.get(i).location.getLongitude());
                LatLng currentPoint = new LatLng(location.getLatitude(),
                        location.getLongitude());
                distance = DistanceUtil.getDistance(lastPoint, currentPoint);
                // Each term is metres divided by elapsed milliseconds, divided again by 1000, then
                // scaled by the weight for that position. Example: 10 m from an entry stored 5000
                // ms ago gives 10 / 5000 / 1000 = 2e-6 before weighting.
                speed += distance
                        / (System.currentTimeMillis() - locationList.get(i).time) / 1000.0
                        * Utils.EARTH_WEIGHT[i];
            }


            // 加权速度落在该区间内时认为是跳点，取与上一个定位结果的中点
            if (speed > 9.99e-06
                    && speed < 5e-05) {

                // Inside the range the fix moves to the midpoint between the last stored fix and
                // itself. For example, 30.000,120.000 and 30.002,120.004 become 30.001,120.002.
                // The moved point, not the raw one, is then stored.
                location.setLongitude((locationList.get(locationList.size() - 1).location
                        .getLongitude() + location.getLongitude()) / 2);
                location.setLatitude((locationList.get(locationList.size() - 1).location
                        .getLatitude() + location.getLatitude()) / 2);
                bundle.putInt("iscalculate", 1);
            } else {
                bundle.putInt("iscalculate", 0);
            }
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.location = location;
            locationEntity.time = System.currentTimeMillis();
            locationList.add(locationEntity);
        }
        return bundle;
    }

    /**
     * 初始化高德定位
     */
    private void initAMapLocation() {

        if (aMapLocationClient == null) {
            try {
                // Privacy flags and the API key are set before the client is constructed, because
                // the AMap SDK checks privacy consent when a client is created. The key comes from
                // App.application's key configuration.
                ServiceSettings.updatePrivacyShow(context, true, true);
                ServiceSettings.updatePrivacyAgree(context, true);
                AMapLocationClient.setApiKey(App.application.getKeyconfigBean().getAmapid());
                AMapLocationClient.updatePrivacyAgree(context, true);
                AMapLocationClient.updatePrivacyShow(context, true, true);

                aMapLocationClient = new AMapLocationClient(context);
                AMapLocationClientOption aMapLocationClientOption = getDefaultOption();
                aMapLocationClient.setLocationOption(aMapLocationClientOption);
                aMapLocationClient.setLocationListener(new MyAMapLocationListener());
                aMapLocationClient.setLocationOption(aMapLocationClientOption);
                aMapLocationClient.startLocation();
            } catch (Exception e) {
                // Any exception here, including one from the constructor, is reported through
                // aMapCallback.
                if (aMapCallback != null) {
                    aMapCallback.onLocationFailed(e.toString());
                }

                e.printStackTrace();
            }

        } else {
            // Later calls reuse the existing client and listener. Because the listener stops the
            // client after each result, each call yields one more report.
            aMapLocationClient.startLocation();
        }

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
        mOption.setGpsFirst(false);// 设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间为30秒
        mOption.setNeedAddress(true);// 设置是否返回逆地理地址信息
        // Continuous mode is set, but MyAMapLocationListener stops the client after its first
        // result.
        mOption.setOnceLocation(false);// 设置是否单次定位
        mOption.setOnceLocationLatest(false);// 设置是否等待wifi刷新
        // setLocationProtocol is static, so it affects every AMap client in the process and not
        // only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);// 设置网络请求的协议
        mOption.setSensorEnable(false);// 设置是否使用传感器
        mOption.setWifiScan(true); // 设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); // 设置是否使用缓存定位
        return mOption;
    }

    /**
     * 初始化系统GPS定位，用于获取GPS卫星状态
     */
    private void initLocation(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // When GPS is off, a Toast asks the user to enable it and no status callback is ever made.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(context, "请开启GPS导航", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each call registers a new GnssStatus callback. Cn0DbHz values are passed as the SNR
            // list, and the satellite count serves as the maximum.
            manager.registerGnssStatusCallback(new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    List<Float> snrs = new ArrayList<>();
                    for (int i = 0; i < status.getSatelliteCount(); i++) {
                        snrs.add(status.getCn0DbHz(i));
                    }
                    onSatelliteStatus(status.getSatelliteCount(), snrs.iterator());
                }
            });
        } else {
            manager.addGpsStatusListener(gpsStatusListener);
        }
        // Requests GPS fixes every 1000 ms or 1 m; onSatelliteStatus removes this request after
        // its first report. This needs location permission, otherwise the platform throws
        // SecurityException.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1.0F, GPSLocationListener);
    }

    /**
     * 高德定位监听
     */
    private class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {

            // A null result and a non-zero error code both go to onLocationFailed; only error code
            // 0 counts as a fix.
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    Logger.e(TAG, "onLocationChanged: 高德定位成功");
                    if (aMapCallback != null) {
                        aMapCallback.onGetLocation(location);
                    }
                } else {
                    Logger.e(TAG, "高德定位失败");
                    if (aMapCallback != null) {
                        aMapCallback.onLocationFailed("高德定位失败，错误码：" + location.getErrorCode());
                    }
                }

            } else {

                Logger.e(TAG, "高德定位失败");
                if (aMapCallback != null) {
                    aMapCallback.onLocationFailed("高德定位失败");
                }
            }

            // Stopping after every result, success or failure, makes each startLocation give one
            // report despite the continuous option.
            aMapLocationClient.stopLocation();
        }
    }

    /**
     * 百度定位监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            Logger.e(TAG, "百度定位结束");
            int errorCode = bdLocation.getLocType();
            Logger.e(TAG, "errorCode = " + errorCode);
            // Only GPS and network fix types count as success; any other type is reported as a
            // failure with its type number.
            if (errorCode == BDLocation.TypeNetWorkLocation || errorCode == BDLocation.TypeGpsLocation) {

                // Smoothing runs first and may change bdLocation in place, so baiduCallback
                // receives the adjusted coordinates.
                Algorithm(bdLocation);

                Logger.e(TAG, "百度定位成功");
                if (baiduCallback != null) {
                    baiduCallback.onGetLocation(bdLocation);
                }
            } else {
                Logger.e(TAG, "百度获取定位失败，errorCode = " + errorCode);
                if (baiduCallback != null) {
                    baiduCallback.onLocationFailed("百度定位失败，错误码：" + errorCode);
                }
            }

        }
    }

}
