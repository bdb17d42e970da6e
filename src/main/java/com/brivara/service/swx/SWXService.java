/*
 * Provider contract taking the Application for initialization and for trim-level callbacks.
 */
package com.brivara.service.swx;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SWXService extends IProvider {

    void initSWX(Application application);

    void onTrimMemory(Application application, int level);
}
