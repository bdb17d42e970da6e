/*
 * Requests an SMS validation code by appending the phone to the path.
 */
package com.brivara.common.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class getIdentifyingCodeApi implements IRequestApi, IRequestType {

    private String phone;


    @Override
    public String getApi() {
        // For phone 123 the path ends in sendValidateCode/123; if setPhone is never called, it
        // ends in null.
        return "web/app/sms/sendValidateCode/"+phone;
    }

    public getIdentifyingCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON; // 设置请求参数类型
    }
}
