/*
 * Builds fixed paths under external storage: a farm folder, its ad subfolder and the ad image
 * file.
 */
package cn.com.brivara.farmlands.config;

import android.os.Environment;

public class Config {
    /**
     * 根目录
     */
    public final static String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/farm";
    //广告根目录
    public static final String AD_PHOTO = ROOT_PATH + "/ad/";

    //广告地址
    public static final String AD_PATH = AD_PHOTO + "ad.jpg";
}
