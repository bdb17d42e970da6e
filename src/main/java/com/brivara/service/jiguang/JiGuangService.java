/*
 * Provider contract that sets a string alias using the given Context.
 */
package com.brivara.service.jiguang;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface JiGuangService extends IProvider {
    void setAlias(Context context, String alias);
}
