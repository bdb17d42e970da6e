/*
 * Minimal request type with an empty nested Bean, kept as a pattern for new request classes.
 */
package com.brivara.common.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc       : 复制这个类就行了
 */
public final class CopyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "";
    }

    public static final class Bean {
    }
}
