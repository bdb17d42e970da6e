/*
 * Describes a request to fetch a stored file by sourceId, with a bearer authorization header;
 * setId is the setter that fills sourceId.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;

/**
 *    desc       : 获取头像
 */
public final class GetHeadImageApi implements IRequestApi {
    private String sourceId;
    @HttpHeader
    private String authorization;

    public GetHeadImageApi setAuthorization(String token) {
        this.authorization = "Bearer " + token;
        return this;
    }

    public GetHeadImageApi setId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    @Override
    public String getApi() {
        return "web/app/getFileStorage";
    }

}
