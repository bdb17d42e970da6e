/*
 * Receives the outcome of a Baidu location request: a fix or a failure message.
 */
package cn.com.brivara.farmlands.utils.location;

import com.baidu.location.BDLocation;

/**
 * 百度定位回调
 */
public interface BaiduCallback {
    void onGetLocation(BDLocation location);

    void onLocationFailed(String errorMessage);
}
