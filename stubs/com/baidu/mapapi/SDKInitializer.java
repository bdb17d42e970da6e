// Stand-in for the Baidu map SDK initializer (com.baidu.mapapi): the SDK is not served. Nothing
// here needs native set-up, so both calls do nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }
}
