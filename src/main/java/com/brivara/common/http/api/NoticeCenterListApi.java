/*
 * Describes a paged JSON request for the announcement list, with the page number and page size
 * held as int fields and sent with a bearer header.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc       : 公告中心列表
 */
public class NoticeCenterListApi implements IRequestApi , IRequestType {

    /**
     * Both int fields default to 0 when their setters are never called.
     */
    private int limit;
    private int page;


    @HttpHeader
    private String authorization;

    public NoticeCenterListApi setAuthorization(String token) {
        // The Bearer prefix is added here, so callers pass the token without one.
        this.authorization = "Bearer " + token;
        return this;
    }

    public NoticeCenterListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public NoticeCenterListApi setPage(int page) {
        this.page = page;
        return this;
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }
    @Override
    public String getApi() {
        return "web/app/rcbc/announcement/list";
    }
}
