/*
 * Background service that prepares the Tencent X5 web core on each intent it handles. It allows
 * the core to download without Wi-Fi, logs download and install progress through a TbsListener,
 * and then starts X5 environment initialization with a callback that logs whether view
 * initialization finished.
 */
package cn.com.brivara.farmlands.ui;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class X5CorePreLoadService extends IntentService {
    private final static String TAG = "X5CorePreLoadService";

    public X5CorePreLoadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        initX5();
    }

    /**
     * 初始化X5内核
     */
    private void initX5() {
        // Set before initX5Environment so a core download is not limited to Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i("X5", "onDownloadFinished: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.i("X5", "onInstallFinished: " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.i("X5", "Core Downloading: " + i);
            }
        });
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.i("X5", "onViewInitFinished: " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // The service itself is passed as the Context; the outcome arrives only through the
        // callback's log lines.
        QbSdk.initX5Environment(this, callback);
    }
}
