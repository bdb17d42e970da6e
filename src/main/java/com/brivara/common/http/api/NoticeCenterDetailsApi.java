/*
 * Describes a JSON request for one announcement's detail view, identified by id and sent with a
 * bearer authorization header.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc       : 公告中心详情
 */
public class NoticeCenterDetailsApi implements IRequestApi , IRequestType {
    private String id;


    @HttpHeader
    private String authorization;

    public NoticeCenterDetailsApi setAuthorization(String token) {
        this.authorization = "Bearer " + token;
        return this;
    }

    /**
     * The id is not part of the path, because getApi returns a fixed string.
     */
    public NoticeCenterDetailsApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }
    @Override
    public String getApi() {
        return "web/app/rcbc/announcement/view";
    }
}
