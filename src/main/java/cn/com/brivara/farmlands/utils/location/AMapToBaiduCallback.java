package cn.com.brivara.farmlands.utils.location;

/**
 * 高德坐标转百度坐标回调, with the BD-09 result.
 */
public interface AMapToBaiduCallback {
    void onGetLocation(double latitude, double longitude);
}
