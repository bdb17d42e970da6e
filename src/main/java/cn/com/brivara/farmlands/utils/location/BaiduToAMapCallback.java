package cn.com.brivara.farmlands.utils.location;

/**
 * 百度坐标转高德坐标回调, with the GCJ-02 result.
 */
public interface BaiduToAMapCallback {
    void onGetLocation(double latitude, double longitude);
}
