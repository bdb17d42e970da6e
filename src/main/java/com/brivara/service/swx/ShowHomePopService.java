/*
 * Provider contract that shows a popup for an Activity, given its home button View.
 */
package com.brivara.service.swx;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ShowHomePopService extends IProvider {

    void showHomePop(Activity activity, View btnHome);
}
