/*
 * Describes a JSON request to the displayPeasantInfo path that sends phone and validCode with a
 * bearer authorization header, all filled through chained setters that return this.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc       : 获取用户信息
 */
public class GetUserInfoApi implements IRequestApi , IRequestType {


    private String phone ;
    private String validCode ;
    @HttpHeader
    private String authorization;
    public GetUserInfoApi setAuthorization(String token) {
        // The header value is Bearer followed by the token, so the caller passes the raw token;
        // calling this again replaces the value rather than stacking prefixes.
        this.authorization = "Bearer " + token;
        return this;
    }
    public GetUserInfoApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public GetUserInfoApi setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/gather/peasant/displayPeasantInfo";
    }
}
