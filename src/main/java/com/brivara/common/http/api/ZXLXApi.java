/*
 * Describes a JSON request to the batch online-time path; it holds only the bearer authorization
 * header and declares no data fields.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * @classname ZXLXApi
 * @description 批量上传用户在线时长
 **/
public class ZXLXApi implements IRequestApi , IRequestType {


    @HttpHeader
    private String authorization;

    /**
     * The token is stored with the Bearer prefix, and this is the only setter.
     */
    public ZXLXApi setAuthorization(String token) {
        this.authorization = "Bearer " + token;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/rbac/userOnlineTime/saveUserOnlineTimeBatch";
    }
}
