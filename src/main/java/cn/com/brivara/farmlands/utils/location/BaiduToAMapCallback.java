package cn.com.brivara.farmlands.utils.location;

/**
 * 百度坐标转高德坐标回调. CommonLocation only stores it and never calls it, so it declares nothing.
 */
public interface BaiduToAMapCallback {
}
