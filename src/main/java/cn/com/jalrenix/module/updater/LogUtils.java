/*
 * Writes debug messages under the tag Updater, but only while the public isDebug flag is true; it
 * starts out false.
 */
package cn.com.jalrenix.module.updater;

import android.util.Log;

public class LogUtils {

    public static boolean isDebug = false;

    private static final String TAG = "Updater";

    public static void debug(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }
}
