package cn.com.brivara.farmlands.utils;

import android.content.Context;

import cn.com.brivara.farmlands.ui.WebLoadActivityExt;

import java.io.File;

/**
 * Hands a downloaded APK to the system package installer.
 */
public class ApkUtils {

    private static ApkUtils instance;

    public static ApkUtils getInstance() {
        if (instance == null) {
            instance = new ApkUtils();
        }
        return instance;
    }

    /**
     * Opens the installer on apk through the app's FileProvider, with the intent of
     * WebLoadActivityExt.getInstallIntent.
     */
    public void installingAPK(Context context, File apk) {
        context.startActivity(WebLoadActivityExt.getInstallIntent(context, apk));
    }
}
