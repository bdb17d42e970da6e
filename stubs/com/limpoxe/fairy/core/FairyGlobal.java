// Stand-in for the Fairy plug-in framework (com.limpoxe.fairy): not served, and loading plug-in
// code needs a device. Holds the global settings App.initPlugin makes; none changes the registry.
package com.limpoxe.fairy.core;

public class FairyGlobal {

    private static boolean sLogEnable;
    private static int sLoadingResId;
    private static boolean sLocalHtmlEnable;
    private static boolean sNeedVerifyPlugin;

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static void setLoadingResId(int resId) {
        sLoadingResId = resId;
    }

    public static void setLocalHtmlenable(boolean enable) {
        sLocalHtmlEnable = enable;
    }

    public static void setNeedVerifyPlugin(boolean need) {
        sNeedVerifyPlugin = need;
    }
}
