/*
 * Three callbacks named after Application lifecycle steps: create, configuration change and
 * base-context attachment.
 */
package cn.com.brivara.farmlands.ui;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application监听事件
 */
public interface IApplicationListener {
    void onProxyCreate();
    void onProxyConfigurationChanged(Configuration newConfig);
    void onProxyAttachBaseContext(Context base);
}
