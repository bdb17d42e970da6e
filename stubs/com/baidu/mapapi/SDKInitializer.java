// Stand-in for the Baidu map SDK initializer (com.baidu.mapapi): the SDK is not served. Nothing
// here needs native set-up, so it only records the privacy and initialised flags.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sAgreePrivacy;
    private static boolean sInitialized;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        sInitialized = true;
    }
}
