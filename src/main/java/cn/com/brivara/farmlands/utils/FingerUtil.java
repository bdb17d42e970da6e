/*
 * Wraps FingerprintManagerCompat for one context, so a caller starts an authentication with only a
 * callback.
 */
package cn.com.brivara.farmlands.utils;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Starts a fingerprint authentication; the result goes to the given callback.
 */
public class FingerUtil {

    private final FingerprintManagerCompat manager;

    public FingerUtil(Context context) {
        manager = FingerprintManagerCompat.from(context);
    }

    public void startFingerListen(FingerprintManagerCompat.AuthenticationCallback callback) {
        // Passes no crypto object, no flags and no handler. The CancellationSignal is made per
        // call and is not stored.
        manager.authenticate(null, 0, new CancellationSignal(), callback, null);
    }
}
