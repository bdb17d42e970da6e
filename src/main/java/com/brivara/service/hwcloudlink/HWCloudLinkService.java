/*
 * Provider contract: cloudLink receives the Application, and showDemo runs from a given Activity.
 */
package com.brivara.service.hwcloudlink;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HWCloudLinkService extends IProvider {
    void cloudLink(Application application);

    void showDemo(Activity aty);
}
