// Stand-in for the Fairy plug-in framework (com.limpoxe.fairy): not served, and loading plug-in
// code needs a device. The global settings App.initPlugin makes; none has an effect on the
// registry, so none is kept.
package com.limpoxe.fairy.core;

public class FairyGlobal {

    public static void setLogEnable(boolean enable) {
    }

    public static void setLoadingResId(int resId) {
    }

    public static void setLocalHtmlenable(boolean enable) {
    }

    public static void setNeedVerifyPlugin(boolean need) {
    }
}
