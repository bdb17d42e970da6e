/*
 * Receives the reverse-geocoded address, or a failure message, from the GPS-to-Baidu request
 * chain.
 */
package cn.com.brivara.farmlands.utils.location;

/**
 * 获取经纬度 回调
 */
public interface GPSToBaiduCallback {
    void onGetLocation(BaiduReverseBean address);
    void onLocationFailed(String errorMessage);
}
