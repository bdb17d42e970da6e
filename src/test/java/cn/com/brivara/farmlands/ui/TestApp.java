package cn.com.brivara.farmlands.ui;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's stand-in for App: the device has its external storage mounted, as phones do, so the
 * app's folders lie in the test's own storage and not in the host's /system.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
