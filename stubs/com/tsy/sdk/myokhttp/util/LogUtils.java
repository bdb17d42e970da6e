// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Error log line to android.util.Log.
package com.tsy.sdk.myokhttp.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
