/*
 * Describes a JSON request to the announcement support path, carrying an id, a support value and a
 * bearer authorization header; each setter returns this so calls can be chained.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ClickGoodApi implements IRequestType, IRequestApi {

    // 请求头
    @HttpHeader
    private String authorization;
    private String id;
    private String support;

    public ClickGoodApi setAuthorization(String token) {
        // Adds the Bearer prefix and a space, so callers pass the bare token; a null token yields
        // the text Bearer null.
        this.authorization = "Bearer " + token;
        return this;
    }

    public ClickGoodApi setId(String id) {
        this.id = id;
        return this;
    }

    public ClickGoodApi setSupport(String support) {
        this.support = support;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "web/app/rcbc/announcement/support";
    }
}
