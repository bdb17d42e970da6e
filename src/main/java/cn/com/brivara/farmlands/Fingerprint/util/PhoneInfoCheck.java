/*
 * Opens a fingerprint enrolment screen by trying a chain of intents in order until one starts
 * without throwing. getInstance keeps one shared object and overwrites its context and brand on
 * every call, so startFingerprint uses whatever the latest getInstance call passed. The chain
 * begins with a brand-specific settings component when vendorPage knows the brand. It continues
 * with the enrolment action the SDK level offers, then security settings, and finally the settings
 * home.
 */
package cn.com.brivara.farmlands.Fingerprint.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens the system page where a fingerprint is enrolled: the vendor's own page for the brands in
 * the table, else the platform enrolment action, else security settings, else the settings home.
 */
public class PhoneInfoCheck {

    private static PhoneInfoCheck instance;

    private Context context;
    private String brand;

    private PhoneInfoCheck() {
    }

    public static PhoneInfoCheck getInstance(Context context, String brand) {
        if (instance == null) {
            instance = new PhoneInfoCheck();
        }
        instance.context = context;
        instance.brand = brand;
        return instance;
    }

    public void startFingerprint() {
        List<Intent> candidates = new ArrayList<>();
        // Lower-casing with Locale.ROOT keeps the match independent of the device locale. A null
        // brand becomes the empty string, which falls to the default case, because a switch on a
        // null String would throw.
        ComponentName vendorPage = vendorPage(brand == null ? "" : brand.toLowerCase(Locale.ROOT));
        if (vendorPage != null) {
            candidates.add(new Intent().setComponent(vendorPage));
        }
        // API 30 and above get the biometric enrol action and API 28 to 29 the fingerprint one.
        // Below 28 neither is added, and the chain falls through to the settings pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            candidates.add(new Intent(Settings.ACTION_BIOMETRIC_ENROLL));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            candidates.add(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
        }
        candidates.add(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        candidates.add(new Intent(Settings.ACTION_SETTINGS));
        for (Intent intent : candidates) {
            // A context that is not an Activity has no task to start into, so each candidate gets
            // the new-task flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The loop returns after the first start that does not throw. If every candidate
            // throws, nothing opens and nothing is reported to the caller.
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // not on this device: try the next page
            }
        }
    }

    /**
     * Any brand not listed returns null, which leaves only the generic candidates in the chain.
     */
    private static ComponentName vendorPage(String brand) {
        switch (brand) {
            case "huawei":
            case "honor":
                return new ComponentName("com.android.settings", "com.android.settings.fingerprint.FingerprintSettingsActivity");
            case "xiaomi":
            case "redmi":
                return new ComponentName("com.android.settings", "com.android.settings.NewFingerprintActivity");
            case "oppo":
                return new ComponentName("com.coloros.fingerprint", "com.coloros.fingerprint.FingerLockActivity");
            default:
                return null;
        }
    }
}
