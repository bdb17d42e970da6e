package cn.com.brivara.farmlands.ui;

import android.os.Environment;

import androidx.core.content.FileProvider;

import cn.com.brivara.farmlands.utils.LocationUtil;

import com.tencent.map.geolocation.TencentLocationManager;

import java.util.Map;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's stand-in for App: the device has its external storage mounted, as phones do, so the
 * app's folders lie in the test's own storage and not in the host's /system; and singletons that
 * would keep an earlier test's Application or storage start anew, as in a new process.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(LocationUtil.class, "sInstance", null);
        ReflectionHelpers.setStaticField(TencentLocationManager.class, "sInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        WebLoadActivityExt.downloadApkPath = Environment.getExternalStorageDirectory() + "/Download/file/";
        super.onCreate();
    }
}
