/*
 * Describes a JSON request that saves file storage records, passing a list of fastjson JSONObject
 * entries as fileStorageReqInfoDtos with a bearer authorization header.
 */
package com.brivara.common.http.api;

import com.alibaba.fastjson.JSONObject;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class SaveFileApi implements IRequestApi , IRequestType {


    /**
     * Package-private, unlike the other fields; the setter keeps the caller's list reference, so
     * later changes to that list show up in this request.
     */
    List<JSONObject> fileStorageReqInfoDtos ;

    @HttpHeader
    private String authorization;

    public SaveFileApi setAuthorization(String token) {
        this.authorization = "Bearer " + token;
        return this;
    }

    public SaveFileApi setFileStorageReqInfoDtos(List<JSONObject> fileStorageReqInfoDtos){
        this.fileStorageReqInfoDtos = fileStorageReqInfoDtos;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/saveFileStorage";
    }
}
