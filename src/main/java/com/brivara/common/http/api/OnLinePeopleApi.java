/*
 * Describes a JSON request that reports a user's online state to saveUserOnLine, carrying latitude
 * and longitude as strings along with mechanismsId, phone and user type, plus a bearer header;
 * each setter returns this for chaining.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * @classname OnLinePeopleApi
 * @description 向后台上报用户在线信息的接口
 **/
public class OnLinePeopleApi implements IRequestApi , IRequestType {
    /**
     * Coordinates are held as strings, so callers convert numeric values before calling setLat and
     * setLng.
     */
    private String lat;
    private String lng;
    private String mechanismsId;
    private String phone;
    private String userType;

    public OnLinePeopleApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public OnLinePeopleApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public OnLinePeopleApi setMechanismsId(String mechanismsId) {
        this.mechanismsId = mechanismsId;
        return this;
    }

    public OnLinePeopleApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public OnLinePeopleApi setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    /**
     * The header field is declared after the setters, but field order does not matter in Java, so
     * it is handled like the other header fields.
     */
    @HttpHeader
    private String authorization;

    public OnLinePeopleApi setAuthorization(String token) {
        // Calling this again replaces the header rather than adding a second prefix.
        this.authorization = "Bearer " + token;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/rbac/user/saveUserOnLine";
    }
}
