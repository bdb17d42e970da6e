/*
 * Describes a form request that uploads one image File to addUpload with a bearer authorization
 * header; setImage stores that file.
 */
package com.brivara.common.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 *    desc       : 上传图片
 */
public final class UpdateImageApi implements IRequestApi , IRequestType {

    private File file ;
    @HttpHeader
    private String authorization;

    public UpdateImageApi setAuthorization(String token) {
        this.authorization = "Bearer " + token;
        return this;
    }

    public UpdateImageApi setImage(File file) {
        this.file = file;
        return this;
    }
    @Override
    public BodyType getType() {
        // This uses form type rather than JSON, unlike most requests here, because the payload is
        // a File.
        return BodyType.FORM; // 设置请求参数类型
    }

    @Override
    public String getApi() {
        return "web/app/addUpload";
    }

}
