package com.misarel.antihijack.base;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Device facts the hijack notice depends on.
 */
public class DeviceUtils {

    private static String emuiVersion;

    /** Reads the EMUI version once; it is empty on devices that are not EMUI. */
    public static void init() {
        if (emuiVersion != null) {
            return;
        }
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            emuiVersion = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.build.version.emui", "");
        } catch (Exception e) {
            emuiVersion = "";
        }
    }

    /** For example "EmotionUI_5.0", or "" when the device is not EMUI. */
    public static String getEmuiVersion() {
        init();
        return emuiVersion;
    }

    public static String getApplicationName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Leaving the app warrants a notice only while the screen is on and unlocked; turning the
     * screen off or locking it also pauses the last activity.
     */
    public static boolean needsBackgroundNotice(Activity activity) {
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        return (power == null || power.isInteractive())
                && (keyguard == null || !keyguard.isKeyguardLocked());
    }
}
