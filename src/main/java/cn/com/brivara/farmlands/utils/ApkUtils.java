package cn.com.brivara.farmlands.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.brivara.common.other.AppConfig;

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
     * Opens the installer on apk through the app's FileProvider.
     */
    public void installingAPK(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, AppConfig.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
