/*
 * Describes a JSON request that saves a mini-program callback record built from appId, callBack
 * and userId; it sets no authorization header.
 */
package com.brivara.common.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpDataJsonApi implements IRequestApi , IRequestType {

    //appId	String	是	小程序id
    //callBack	String	是	回调地址
    //userId	String	是	用户ID
    private String appId;
    private String callBack ;
    private String userId;

    public UpDataJsonApi setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public UpDataJsonApi setCallBack(String callBack) {
        this.callBack = callBack;
        return this;
    }

    public UpDataJsonApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        // This path starts with a slash, unlike every other request path in this package.
        return "/web/app/wechat/wechatMiniCallBack/save";
    }
}
