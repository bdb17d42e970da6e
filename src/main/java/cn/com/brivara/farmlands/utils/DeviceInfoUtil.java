package cn.com.brivara.farmlands.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stable device id for the location SDK and the location JSON. IMEI is not readable from API 29,
 * so the id is ANDROID_ID, or a random UUID kept in preferences when ANDROID_ID is unavailable.
 */
public class DeviceInfoUtil {

    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    public static String getDeviceIdOther(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
