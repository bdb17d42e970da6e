/*
 * Application class that works out where offline map zips and extracted maps are stored, decides
 * whether the bundled SDKs start, and holds app-wide state. attachBaseContext runs before onCreate
 * and gives WebView a data directory per process. onCreate publishes the instance in application,
 * calls initSDK only when the stored privacy flag is true and the process name matches the main
 * package, then sets the three MAP_* paths from getSDPath and decrypts and parses a bundled key
 * config. The static path fields stay null until onCreate has run, so readers such as the address
 * list depend on that order.
 */
package cn.com.brivara.farmlands.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.KeyconfigBean;
import cn.com.brivara.farmlands.http.HttpCommom;
import cn.com.brivara.farmlands.http.okgo.OkgoHttpUtils;
import cn.com.brivara.farmlands.utils.DesEcbUtil;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.baidu.mapapi.SDKInitializer;
import com.misarel.antihijack.api.UihijackSDK;
import com.brivara.common.app.AppApplication;
import com.brivara.common.utils.SharedPreferenceManager;
import com.limpoxe.fairy.core.FairyGlobal;
import com.limpoxe.fairy.core.PluginLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.xutils.x;

public class App extends AppApplication {
    /**
     * MAP_BASE_URL is the storage root from getSDPath; MAP_DOWN_URL holds downloaded zips and
     * MAP_MAP_URL holds the extracted map files, both as subfolders of it.
     */
    public static String MAP_BASE_URL = null;
    public static String MAP_DOWN_URL = null;
    public static String MAP_MAP_URL = null;
    public static App application;
    private float rotateDegree;

    private KeyconfigBean keyconfigBean;


    /**
     * On API 29 and above this returns the app-specific external files folder. Below 29 it returns
     * the shared external storage root. When external storage isn't mounted it returns the app's
     * internal files folder.
     */
    public static String getSDPath(Context context) {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            LogUtils.e("MyApplication", "跟目录:" + Environment.getRootDirectory());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdDir = context.getExternalFilesDir(null);//获取跟目录
                LogUtils.e("MyApplication", "29 SD卡根目录:" + sdDir);
            } else {
                sdDir = Environment.getExternalStorageDirectory();//获取跟目录
                LogUtils.e("MyApplication", "SD卡根目录:" + sdDir);
            }

        } else {
            sdDir = context.getFilesDir();
            LogUtils.e("MyApplication", "跟目录:" + sdDir);
        }

        return sdDir.toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "onProgressChanged AppApplication 4");
        application = this;
        x.Ext.init(this);
        // SDK start-up waits for the stored privacy consent; while the flag is false, this call
        // does not start them. The process-name check keeps the app's other processes from
        // starting them as well.
        boolean privacy = (boolean) SharedPreferenceManager.get(this, "privacy", false);
        if (privacy && Objects.equals(getProcessName(App.this), "cn.com.brivara.farmlands")) {
            initSDK();
        }

        // For example, on API 29 or later with mounted storage, the two folders become the app's
        // external files folder plus "/zip" and "/map".
        MAP_BASE_URL = getSDPath(this);
        MAP_DOWN_URL = MAP_BASE_URL + "/zip";
        MAP_MAP_URL = MAP_BASE_URL + "/map";
        try {
            // The key config is stored DES-encrypted and is decrypted and parsed into
            // keyconfigBean; any failure is rethrown as a RuntimeException, which stops the app
            // during start-up.
            String amapKey = "tEy19lxCPSYc7mf9tLXisJqSr+EbfeHNQFCvsaR2nhFC+ycJjf0/RzBqwDubd1VUE9c9AP/pBjd0DODiW2VQCQqKrSLP89cYh00hCM0fSK5zahmhRDnGurNfIeBcPnEXxbODmsJgxwIeGcpmD8qr6UsqMX7W1LXezpTwImZxWjTxGHDdQ+L4IAO6FG4Hpsw8JEHhN85b/Aep6BCdAVv/aUJR7zhK8olNOYnanS5SuF2+19MSFuhU3DKwc0cK98RgrmhTeQ7WSySCs+VhzZWHeLKcu/XwigNpBbxWla6y5DjDuOLlbzb8/v55cOn78rWeGzL7Q4DecBWdfQ0Y9bHUjQ1Lg39mVDawJoqSwQQ/F/CiZi4YsSI+9B6YbMGdMsqEXUX+idlGaBkyoT0kuGb4b5oalG3UUQWO5dMnB0Ej+kloVTDXRIkmFuU2Htjs/WrMVg1FYwJVZc+Athi6pYtkyC72/nGbAYbGHXcIYW6CFCina7KA5v4gtDhGxadpC82dKE9Y+vBnq8525Ih2HuLbwwkqS5hxiLQcg4++eT/MOUwV7Ji/pihTUIP1AXvkluGO/Rft1kk6dBrVQ/LBsy6zhGuLU7/4BDz6i+67WdYD6EI=";
            amapKey = DesEcbUtil.decryptDES(amapKey, "<DES_KEY>");
            keyconfigBean = JSONObject.parseObject(amapKey, KeyconfigBean.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts, in order, the map SDK (its privacy agreement is set before initialize), the HTTP
     * layer, crash reporting, the download manager and the X5 web core, and then starts
     * X5CorePreLoadService.
     */
    public void initSDK() {
        x.Ext.init(this);
        Log.e("TAG", "onProgressChanged AppApplication 5");
        UihijackSDK.initialise(this);
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        //在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(this);
        HttpCommom.getInstance().init(OkgoHttpUtils.getInstance());
        //内置Bugly
        CrashReport.setAppVersion(this, WebLoadActivityExt.getVersionName(this));
        // When a login id is stored, crash reports are tagged with it; an empty id leaves them
        // untagged.
        String loginId = (String) SharedPreferenceManager.get(this, "loginId", "");
        if (!loginId.equals("")) {
            CrashReport.setUserId(loginId);
        }
        Aria.init(this);
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e("QbSdk", "QbSdk onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.e("QbSdk", "QbSdk onViewInitFinished:" + isX5);
            }
        });
        // Allows the X5 core to be downloaded over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> options = new HashMap<>();
        options.put("use_speedy_classloader", true);
        options.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(options);
        startService(new Intent(this, X5CorePreLoadService.class));
    }


    private Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Keeps the base context handed in before onCreate runs.
        this.context = base;

        //给每个进程的WebView设置独立的数据目录
        fixWebViewMultiProcessCrashBug(base);


    }

    /**
     * Applies the plugin framework settings (logging, loading layout, local HTML, no plugin
     * verification) before initLoader, so that the loader starts with them.
     */
    public void initPlugin() {
        FairyGlobal.setLogEnable(true);
        FairyGlobal.setLoadingResId(R.layout.loading);
        FairyGlobal.setLocalHtmlenable(true);
        FairyGlobal.setNeedVerifyPlugin(false);

        //初始化
        PluginLoader.initLoader(this);
    }

    @Override
    public Context getBaseContext() {
        // Every request for the base context goes through PluginLoader, which may return an
        // adjusted context for receivers.
        return PluginLoader.fixBaseContextForReceiver(super.getBaseContext());
    }

    /**
     * From Android P onward, WebView processes may not share a data directory, so a suffix taken
     * from the process name keeps each process separate.
     */
    private void fixWebViewMultiProcessCrashBug(Context base) {
        //各Android系统android.webkit.WebView的多进程webview的bug
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(getProcessName(base));
        }
    }

    /**
     * Finds this process's name by matching its pid among the running app processes. It returns
     * null when that list is unavailable or no entry matches, in which case the Objects.equals
     * check in onCreate fails and initSDK is skipped.
     */
    private String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public float getRotateDegree() {
        return rotateDegree;
    }

    public void setRotateDegree(float rotateDegree) {
        this.rotateDegree = rotateDegree;
    }

    public KeyconfigBean getKeyconfigBean() {
        return keyconfigBean;
    }

    public void setKeyconfigBean(KeyconfigBean keyconfigBean) {
        this.keyconfigBean = keyconfigBean;
    }
}
