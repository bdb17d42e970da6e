// Stand-in for the Fairy plug-in framework (com.limpoxe.fairy): not served, and loading plug-in
// code needs a device. initLoader keeps the host application, whose storage holds the plug-in
// registry (PluginManagerHelper); base contexts are left as they are.
package com.limpoxe.fairy.core;

import android.app.Application;
import android.content.Context;

public class PluginLoader {

    private static Application sApplication;

    public static void initLoader(Application application) {
        sApplication = application;
    }

    /** The application given to initLoader. */
    public static Application getApplication() {
        return sApplication;
    }

    public static Context fixBaseContextForReceiver(Context base) {
        return base;
    }
}
