/*
 * Request for the user/logout path, with no parameters and no body type.
 */
package com.brivara.common.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc       : 退出登录
 */
public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
