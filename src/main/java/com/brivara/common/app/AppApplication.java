package com.brivara.common.app;

import android.app.Application;

import com.hjq.http.config.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

/**
 * Application base: picks the server environment and starts the stores and the HTTP layer the
 * app uses everywhere.
 */
public class AppApplication extends Application {

    /**
     * 1 selects the test hosts; any other value selects production.
     */
    public static int APP_ENVIRONMENT = 0;

    /**
     * The portal root that the main screen loads; SplashActivity's agreement pages are on the
     * same host.
     */
    public static final String PORTAL_URL = serverUrl("https://portal.example/farmer/");

    /**
     * When the system property farmlands.server is set (e.g. http://127.0.0.1:8080), returns url
     * with its scheme://host[:port] replaced by that origin, keeping path and query. Otherwise
     * returns url unchanged.
     */
    public static String serverUrl(String url) {
        String origin = System.getProperty("farmlands.server");
        if (origin == null || origin.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        if (origin.endsWith("/")) {
            origin = origin.substring(0, origin.length() - 1);
        }
        return origin + url.substring(pathStart);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ToastUtils.init(this);
        EasyConfig.with(new OkHttpClient())
                .setServer(serverUrl("https://api.example/farmer/"))
                .into();
    }
}
