/*
 * Provider contract that binds a listener to an Activity, then starts or stops screenshot
 * listening.
 */
package com.brivara.service.swx;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ScreenShotService extends IProvider {

    void setListener(Activity activity);

    void startScreenShotListen();

    void stopScreenShotListen();
}
