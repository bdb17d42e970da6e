// Stand-in for dynamic-load-apk (com.ryg.dynamicload): not served, and loading dex code needs a
// device. loadApk checks that the APK can be read (PackageManager.getPackageArchiveInfo); as its code
// can't be loaded on the JVM, the host's class loader stands for the plug-in's. startPluginActivity
// starts the DLIntent's component (plug-in package / class).
package com.ryg.dynamicload.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

public class DLPluginManager {

    private static DLPluginManager sInstance;

    private final Context context;
    private String hostPackageName;

    private DLPluginManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    public DLPluginPackage loadApk(String dexPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(dexPath, 0);
        return new DLPluginPackage(info != null ? context.getClassLoader() : null);
    }

    public boolean isHostPackageSet() {
        return hostPackageName != null;
    }

    public void setHostPackageName(String hostPackageName) {
        this.hostPackageName = hostPackageName;
    }

    public void startPluginActivity(Context context, DLIntent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
