/*
 * Gets the device location from the AMap or the Tencent provider and passes each fix to a caller's
 * callback as a JSON object. Each provider's listener fills raw fields: original coordinates,
 * address parts, error code and detail. formatLocationInfo then adds BD-09 coordinates, a device
 * id and a rotate angle, caches the position, and may flag location services as off. getInstance
 * sets the static context that both init methods and the listeners read, so it must run first.
 * stop ends updates from whichever provider was started, and the shared previous-position array
 * links fixes from both providers.
 */
package cn.com.brivara.farmlands.utils;

import android.content.Context;
import android.util.Log;

import cn.com.brivara.farmlands.ui.App;
import cn.com.brivara.farmlands.ui.WebLoadActivityExt;
import cn.com.brivara.farmlands.utils.location.Utils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.LocationClient;
import com.brivara.common.utils.SharedPreferenceManager;
import com.hjq.toast.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mmkv.MMKV;

public class LocationUtil {

    /**
     * Each getInstance call overwrites this, so all later calls use the context passed most
     * recently, even though the instance is built only once.
     */
    private static Context mContext;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance. The second read inside the lock stops two threads from each creating one.
     */
    private static volatile LocationUtil sInstance;

    public static LocationUtil getInstance(Context context) {

        LocationUtil locationUtil = sInstance;

        mContext = context;

        if (locationUtil == null) {

            synchronized (LocationUtil.class) {
                locationUtil = sInstance;
                if (locationUtil == null) {
                    locationUtil = new LocationUtil();
                    sInstance = locationUtil;
                }
            }
        }

        return locationUtil;
    }



    /**
     * Stays null if construction in GDLocationInit throws. stop checks for null before using it.
     */
    AMapLocationClient locationClientContinue;

    //定位的实体对象
    AMapLocation amapLocation;
    TencentLocation tencentLocation;
    /**
     * Set only by TXLocationInit and read only by the Tencent listener. The AMap listener calls
     * the callback passed to its own init call instead.
     */
    onLocationResult onLocationResult;

    TencentLocationManager mLocationManager;

    public  void  stop(){

        if(locationClientContinue != null)
            locationClientContinue.stopLocation();

        if(mLocationManager != null)
            mLocationManager.removeUpdates(tencentLocationListener);
    }




    /**
     * Filled by the Tencent listener and returned by getLocationObj. The same instance is reused
     * for every Tencent fix.
     */
    JSONObject locationObj = new JSONObject();
    public void GDLocationInit(onLocationResult onLocationResult) {

        // This local object hides the field, so AMap results reach the callback but never change
        // what getLocationObj returns.
        JSONObject locationObj = new JSONObject();


        // The API key comes from the application's key config. Privacy consent is reported before
        // the client is constructed.
        AMapLocationClient.setApiKey(App.application.getKeyconfigBean().getAmapid());

        AMapLocationClient.updatePrivacyShow(mContext.getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(mContext.getApplicationContext(), true);

        // If construction throws, a toast shows the message and the field keeps whatever client an
        // earlier call left in it.
        try {
            locationClientContinue = new AMapLocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("initAmapLocation Exception:" +e.getMessage());
        }

        AMapLocationClient.updatePrivacyShow(mContext.getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(mContext.getApplicationContext(), true);
        // Without a client, from this call or an earlier one, there is nothing to start.
        if (locationClientContinue == null) {
            return;
        }

        //设置定位回调监听
        locationClientContinue.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Keeps the latest AMap fix, whether it succeeded or failed.
                LocationUtil.this.amapLocation = amapLocation;
                Log.e("onLocationChanged", amapLocation.toStr());

                //高德GPS 转 百度GPS
                locationObj.put("original_longitude", amapLocation.getLongitude());//经度
                locationObj.put("original_latitude",  amapLocation.getLatitude());//纬度
                locationObj.put("radius", "0");
                locationObj.put("addr", amapLocation.getAddress());//位置
                locationObj.put("country", amapLocation.getCountry());//国家
                locationObj.put("province",amapLocation.getProvince());//省
                locationObj.put("city",amapLocation.getCity());//市
                locationObj.put("district", amapLocation.getDistrict());//区
                locationObj.put("street", amapLocation.getStreet());//街道
                locationObj.put("adcode", amapLocation.getAdCode());//城市ID
                // A failed fix passes on its error code and detail instead of success.
                locationObj.put("code", amapLocation.getErrorCode());
                locationObj.put("message", amapLocation.getErrorCode() == 0 ? "高德定位成功" : amapLocation.getLocationDetail());
                locationObj.put("locationdetail", amapLocation.getLocationDetail()); //定位信息

                // AMap reports a numeric type here, while the Tencent path writes the string "TX"
                // under the same key.
                locationObj.put("locationtype", amapLocation.getLocationType());
                locationObj.put("altitude", amapLocation.getAltitude());
                // This calls the callback passed to this GDLocationInit call, not the
                // onLocationResult field.
                onLocationResult.onLocationSuccess(formatLocationInfo(mContext, locationObj));
            }
        });


        // The listener and options are set before startLocation, so the first fix already goes
        // through this listener.
        locationClientContinue.setLocationOption(WebLoadActivityExt.getMapOption());

        locationClientContinue.startLocation();

        LocationClient.setAgreePrivacy(true);
    }

    public interface onLocationResult{
        void onLocationSuccess(JSONObject jsonObject);
    }


    public void TXLocationInit(onLocationResult callback) {

        // Stored in the field because the shared Tencent listener reads the callback from there,
        // and it skips the call when the field is null.
        onLocationResult = callback;

        TencentLocationManager.setUserAgreePrivacy(true);

        //获取TencentLocationManager实例
        mLocationManager = TencentLocationManager.getInstance(mContext);

        mLocationManager.setDeviceID(mContext, DeviceInfoUtil.getDeviceIdOther(mContext));

        // Requests a fix every 1500 ms with GPS allowed and preferred. Direction and indoor
        // positioning are also allowed.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(1500);                                  //设置请求周期
        request.setRequestLevel(3);                   //设置 require 级别
        request.setAllowGPS(true);                                  //是否允许使用GPS
        request.setAllowDirection(true);                            //是否需要获取方向信息
        request.setIndoorLocationMode(true);                        //是否允许室内定位
        request.setLocMode(10);                        //设置定位模式
        request.setGpsFirst(true);                                  //设置是否优先 GPS 定位

        //开始在线定位
        mLocationManager.requestLocationUpdates(request, tencentLocationListener);

    }


    //腾讯位置服务定位接口。
    TencentLocationListener tencentLocationListener = new TencentLocationListener() {
        // Writes into the same field object on every fix, so a callback that keeps the object sees
        // it change with each later fix.
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

            LocationUtil.this.tencentLocation = tencentLocation;

            //腾讯GPS 转 百度GPS
            locationObj.put("original_longitude", tencentLocation.getLongitude());//经度
            locationObj.put("original_latitude",  tencentLocation.getLatitude());//纬度
            locationObj.put("radius", "0");
            locationObj.put("altitude", tencentLocation.getAltitude());//海拔
            locationObj.put("addr", tencentLocation.getAddress());//位置
            locationObj.put("country", tencentLocation.getNation());//国家
            locationObj.put("province",tencentLocation.getProvince());//省
            locationObj.put("city",tencentLocation.getCity());//市
            locationObj.put("district", tencentLocation.getDistrict());//区
            locationObj.put("street", tencentLocation.getStreet());//街道
            locationObj.put("adcode", tencentLocation.getCityCode());//城市ID
            // A failed fix passes on its error code and reason instead of success.
            locationObj.put("code", error);
            locationObj.put("message", error == 0 ? "腾讯定位成功" : reason);
            locationObj.put("locationdetail", reason); //定位信息
            locationObj.put("locationtype", "TX");

            if(onLocationResult != null)
                onLocationResult.onLocationSuccess(formatLocationInfo(mContext, locationObj));
        }

        // Status changes are ignored, and only position callbacks produce results.
        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };


    /**
     * {0,0} means no previous fix. Both providers share it, and every successful fix updates it.
     */
    double[] oldPos = {0,0};
    /**
     * Adds BD-09 longitude/latitude, device id and rotate to the given object in place, caches the
     * position of a successful fix, and returns the same object.
     */
    public JSONObject formatLocationInfo(Context context, JSONObject locationObj) {

        // Missing original coordinates are read as 0 by getDoubleValue, so the conversion still
        // runs.
        double[] bd09Pos = CoordTransform.transformGCJ02ToBD09(
                locationObj.getDoubleValue("original_longitude"),
                locationObj.getDoubleValue("original_latitude")
        );

        locationObj.put("longitude",  bd09Pos[0]);
        locationObj.put("latitude",   bd09Pos[1]);

        // Every result carries the device id, including failed fixes.
        locationObj.put("deviceid", DeviceInfoUtil.getDeviceIdOther(context));

        // Cached as strings, e.g. 116.404 becomes "116.404". A failed fix (code other than 0)
        // has no position, so the cached one and the previous point below stay.
        boolean located = locationObj.getIntValue("code") == 0;
        if (located) {
            MMKV.defaultMMKV().encode("lng", bd09Pos[0] + "");
            MMKV.defaultMMKV().encode("lat", bd09Pos[1] + "");
        }

        // The rotation reading from App is used whenever no bearing can be computed.
        float rotate = App.application.getRotateDegree();


        // A null city is stored as an empty string, so a failed fix can overwrite the saved city.
        SharedPreferenceManager.put(context,"city", locationObj.getString("city") != null ? locationObj.getString("city") : "");

        if(oldPos[0] == 0 && oldPos[1] == 0){
            //用手机自带的方向传感器 角度
            locationObj.put("rotate", rotate);
        }else{
            //两点之间距离
            double distance = Utils.getDistanceMeter(oldPos[0], oldPos[1], bd09Pos[0], bd09Pos[1]);
            //两个坐标之间方向
            double bearing  = Utils.bearing(oldPos[1]  , oldPos[0], bd09Pos[1], bd09Pos[0]);

            // For example, a previous point and a new fix 5 units apart (after changeDouble) give
            // the bearing between them. At 0.5 units the sensor rotation is used, because a tiny
            // move gives an unreliable direction.
            if(WebLoadActivityExt.changeDouble(distance) > 1){
                //计算角度
                locationObj.put("rotate", bearing);
            }else{
                //用手机自带的方向传感器 角度
                locationObj.put("rotate", rotate);
            }
        }
        // Updated only after rotate is computed, so the bearing always runs from the previous
        // successful point to the current one.
        if (located) {
            oldPos[0] = bd09Pos[0];
            oldPos[1] = bd09Pos[1];
        }


        // Checked after caching, so the original code decides whether the position was cached. A
        // service-off marker then replaces the code with 2 and stops both providers.
        if(locationObj.getString("locationdetail").indexOf("定位服务没有开启") > -1 ||
                locationObj.getString("locationdetail").indexOf("WIFI_LOCATIONSWITCHOFF") > -1){
            locationObj.put("code",2);
            locationObj.put("message","定位权限没有开启,请手动打开定位权限");
            stop();
        }

        return locationObj;
    }


    /**
     * Returns the live field object that only the Tencent listener fills, not a copy.
     */
    public JSONObject getLocationObj(){

        return  locationObj;

    }
}
