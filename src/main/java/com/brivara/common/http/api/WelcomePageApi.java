/*
 * Describes a JSON request with no parameters and no authorization header, for the flash list
 * path.
 */
package com.brivara.common.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WelcomePageApi implements IRequestApi , IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/ps/app/list/flash";
    }
}
